package app.email;

import app.messages.MessageFormatter;
import app.property.WDCollectionBase;
import app.strings.StringDecoder;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.email.WDEmail;
import fr.pcsoft.wdjava.email.WDEmailSessionIMAP;

public class ImapEmailList extends WDCollectionBase {
	public static final String messageKey;

	static {
		// XOR-decode the message key
		final char[] charArray = "".toCharArray();
		if (charArray.length == 1) {
			charArray[0] ^= '\u000f';
		}
		for (int length = charArray.length, i = 0; length > i; ++i) {
			final char c = charArray[i];
			final char c2;
			switch (i % 5) {
			case 0: {
				c2 = 'H';
				break;
			}
			case 1: {
				c2 = 'd';
				break;
			}
			case 2: {
				c2 = '8';
				break;
			}
			case 3: {
				c2 = '0';
				break;
			}
			default: {
				c2 = '\u000f';
				break;
			}
			}
			charArray[i] = (char) (c ^ c2);
		}
		messageKey = StringDecoder.decode(charArray);
	}

	public ImapEmailList(final WDEmailSessionIMAP wdEmailSessionIMAP) {
		super(wdEmailSessionIMAP);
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
