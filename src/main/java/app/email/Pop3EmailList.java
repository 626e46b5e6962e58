package app.email;

import app.messages.MessageFormatter;
import app.property.WDCollectionBase;
import app.strings.StringDecoder;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.email.WDEmail;
import fr.pcsoft.wdjava.email.WDEmailSessionPOP3;

public class Pop3EmailList extends WDCollectionBase {
	public static final String messageKey;

	static {
		// XOR-decode the message key
		final char[] charArray = "".toCharArray();
		if (charArray.length == 1) {
			charArray[0] ^= 'L';
		}
		for (int length = charArray.length, i = 0; length > i; ++i) {
			final char c = charArray[i];
			final char c2;
			switch (i % 5) {
			case 0: {
				c2 = 'O';
				break;
			}
			case 1: {
				c2 = '9';
				break;
			}
			case 2: {
				c2 = '\u0002';
				break;
			}
			case 3: {
				c2 = 'X';
				break;
			}
			default: {
				c2 = 'L';
				break;
			}
			}
			charArray[i] = (char) (c ^ c2);
		}
		messageKey = StringDecoder.decode(charArray);
	}

	public Pop3EmailList(final WDEmailSessionPOP3 wdEmailSessionPOP3) {
		super(wdEmailSessionPOP3);
	}

	@Override
	public Class getElementClass() {
		return WDEmail.class;
	}

	@Override
	public WDObjet getElement(final String nom) {
		return null;
	}

	@Override
	public WDObjet getElement(final String nom, final boolean erreur) {
		return null;
	}

	@Override
	public String getNomType() {
		WDErreurManager.fatal(MessageFormatter.format(messageKey, new String[0]));
		throw null;
	}

	@Override
	public int getTypeElement() {
		return 111;
	}
}
