/*
 * Creates and wraps runtime values for the WDJava core. Objects can come from a numeric type code,
 * a class name or a native handle. Creation by class looks up a per-class Factory in a shared
 * static registry. The registry is filled by register when a class loads, or by reading a public
 * static field whose name is a messages entry. When no factory is found, reflection is used
 * instead. Class names and error texts come from the messages table decoded at class load.
 */
package app.types;

import app.convert.TypeConverter;
import app.debug.DebugAssert;
import app.messages.MessageFormatter;
import app.strings.StringDecoder;
import app.context.ExecutionContext;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.poo.WDInstanceDynamique;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDDuree;
import fr.pcsoft.wdjava.core.types.WDEntier1;
import fr.pcsoft.wdjava.core.types.WDEntier2;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.WDEntier8;
import fr.pcsoft.wdjava.core.types.WDHeure;
import fr.pcsoft.wdjava.core.types.WDMonetaire;
import fr.pcsoft.wdjava.core.types.WDNumerique;
import fr.pcsoft.wdjava.core.types.WDPoint;
import fr.pcsoft.wdjava.core.types.WDProcedure;
import fr.pcsoft.wdjava.core.types.WDRectangle;
import fr.pcsoft.wdjava.core.types.WDReel;
import fr.pcsoft.wdjava.core.types.WDUUID;
import fr.pcsoft.wdjava.core.types.WDUUID256;

import java.util.HashMap;

import lombok.SneakyThrows;

public class ObjectFactory
{
	public final static String[] messages = new String[] {
		decodeText(unmaskChars("")),
		decodeText(unmaskChars("")),
		decodeText(unmaskChars("")),
		decodeText(unmaskChars("")),
		decodeText(unmaskChars("")),
		decodeText(unmaskChars("")),
		decodeText(unmaskChars("")),
		decodeText(unmaskChars("")),
		decodeText(unmaskChars("")),
		decodeText(unmaskChars("")),
		decodeText(unmaskChars("")),
		decodeText(unmaskChars("")),
		decodeText(unmaskChars(""))
	};

	/**
	 * Maps each class to its factory. It stays null until the first register or getFactory call,
	 * and factories found by field lookup are cached here.
	 */
	@SuppressWarnings("rawtypes")
	public static HashMap<Class<? extends WDObjet>, Factory<WDObjet>> factories = null;

	/**
	 * createByType does not read the visibility argument, so only the type code matters.
	 */
	public static WDObjet createDefault(int type)
	{
		return (createByType(type, 2));
	}

	/**
	 * When a factory exists it is cast to HandleFactory and builds the object from the handle.
	 * Otherwise a public constructor taking a long is called. Any failure, such as an unknown
	 * class or a factory that is not a HandleFactory, is logged and null is returned.
	 */
	public static WDObjet createByHandle(String className, long handle)
	{
		WDObjet object = null;
		Factory<?> factory;
		try {
			factory = getFactory((Class<? extends WDObjet>)Class.forName(className));
			DebugAssert.checkNotNull(factory, messages[0]);
			if(factory == null)
				object = (WDObjet)Class.forName(className).getConstructor(long.class).newInstance(Long.valueOf(handle));
			else
				object = ((HandleFactory<?>)factory).fromHandle(handle);			
		}
		catch(final Exception e) {
			DebugAssert.logWithCause(messages[1] + className, e);
		}
		return (object);
	}

	/**
	 * Resolves the class by name and builds it through createInstance. Any failure is logged and
	 * gives null.
	 */
	public static WDObjet createByName(String className)
	{
		WDObjet object = null;
		try {
			object = createInstance((Class<? extends WDObjet>)Class.forName(className));
		}
		catch(final Exception e) {
			DebugAssert.logWithCause(messages[1] + className, e);
		}
		return (object);
	}

	/**
	 * Loading the class first lets its static code call register before the lookup; SneakyThrows
	 * rethrows a ClassNotFoundException from that load unchecked. When nothing is registered, a
	 * public static field named by messages[5] is read and cached. Any reflection failure is
	 * swallowed and null is returned.
	 */
	@SuppressWarnings("unchecked")
	@SneakyThrows
	public static Factory<WDObjet> getFactory(Class<? extends WDObjet> clazz)
	{
		Class.forName(clazz.getName(), true, clazz.getClassLoader()); // a class files its factory when it loads
		if(factories == null)
			factories = new HashMap<Class<? extends WDObjet>, Factory<WDObjet>>();
		Factory<WDObjet> factory = factories.get(clazz);
		try
		{			
			if(factory == null)
			{
				factory = (Factory<WDObjet>)clazz.getField(messages[5]).get(null);
				factories.put(clazz,  factory);
			}
		}
		catch(final Exception e)
		{}
		return (factory);
	}

	/**
	 * Uses the class's factory when there is one. Otherwise it calls the public no-argument
	 * constructor through newInstance, and a failure there is logged and gives null.
	 */
	public static WDObjet createInstance(Class<? extends WDObjet> clazz)
	{
		WDObjet object = null;
		final Factory<?> factory = getFactory(clazz);

		DebugAssert.checkNotNull(factory, messages[12]);
		if(factory == null)
		{
			try {
				object = clazz.newInstance();
			}
			catch(final Exception e) {
				DebugAssert.logWithCause(messages[1] + clazz.getName(), e);
			}
		}
		else
			object = factory.create();
		return (object);
	}

	/**
	 * Maps a type code to a fresh default value, and several codes share a class; for example, 2
	 * and 6 both give WDEntier1. Codes 70, 138, 20 and 31 build classes named in messages through
	 * createByName. An unknown code is reported as fatal and null is returned.
	 */
	public static WDObjet createByType(int type, int visibility)
	{
		switch(type)
		{
			case 1:
				return new WDBooleen();
			case 2:
			case 6:
				return new WDEntier1();
			case 3:
			case 7:
				return new WDEntier2();
			case 4:
			case 8:
				return new WDEntier4();
			case 5:
			case 9:
			case 14:
				return new WDEntier8();
			case 16:
			case 81:
				return new WDChaineU();
			case 17:
			case 19:
				return new WDChaineA();
			case 28:
			case 30:
				return new WDBuffer();
			case 24:
				return new WDDate();
			case 25:
				return new WDHeure();
			case 26:
				return new WDDateHeure();
			case 12:
				return new WDReel();
			case 13:
				return new WDNumerique();
			case 10:
				return new WDMonetaire();
			case 27:
				return new WDDuree();
			case 154:
				return new WDUUID();
			case 155:
				return new WDUUID256();
			case 151:
				return new WDRectangle(0,0,0,0);
			case 150:
				return new WDPoint(0, 0);
			case 61:
				return new WDProcedure();
			case 70:
				return createByName(messages[10]);
			case 138:
				return createByName(messages[6]);
			case 20:
				return createByName(messages[11]);
			case 36:
			case 37:
			case 111:
			{
				// If the dynamic instance cannot be built, the error is reported and the switch
				// breaks out to return null.
				try
				{
					return (new WDInstanceDynamique());
				}
				catch(Exception e)
				{
					WDErreurManager.fatal(MessageFormatter.format(messages[7], new String[0]));
				}
				break;
			}
			case 31:
				return createByName(messages[9]);
			default:
			{
				WDErreurManager.fatal(MessageFormatter.format(messages[8], TypeConverter.errorMessage(type)));
			}
		}
		return null;
	}
	
	public static WDBuffer createBuffer(byte[] value)
	{
		return new VariableBytes(value);
	}
	
	/** creates a new Boolean wrapping a boolean value */
	public static WDBooleen createBoolean(boolean value)
	{
		return new InternalBoolean(value);
	}

	
	/**
	 * createEntier4 and createEntier8 return subclasses that hold the primitive but are typed as
	 * the core classes.
	 */
	public static WDEntier4 createEntier4(int value)
	{
		return new VariableEntier4Int(value);
	}

	public static WDEntier8 createEntier8(long value)
	{
		return new VariableEntier8Long(value);
	}

	public static WDReel createReel(double value)
	{
		return new InternalReal(value);
	}

	/**
	 * Wraps an existing value in a typed variable, chosen by the same type codes as createByType.
	 * Codes 26, 10 and 27 use the Internal classes of this package. Codes without a wrapper, such
	 * as 154 or 31, trigger a debug assertion and return null.
	 */
	public static WDObjet wrapByType(final int type, final WDObjet value)
	{
		switch(type)
		{
			case 1:
				return(new VariableBoolean(value));
			case 2:
			case 6:
				return(new VariableEntier1(value));
			case 3:
			case 7:
				return(new VariableEntier2(value));
			case 4:
			case 8:
				return(new VariableEntier4(value));
			case 5:
			case 9:
			case 14:
				return(new VariableEntier8(value));
			case 16:
			case 81:
				return(new VariableChaineUValue(value));
			case 17:
			case 19:
				return(new VariableChaineAValue(value));
			case 28:
			case 30:
				return(new VariableBuffer(value));
			case 24:
				return(new VariableDate(value));
			case 25:
				return(new VariableTime(value));
			case 26:
				return(new InternalDateTime(value));
			case 12:
				return(new VariableReel(value));
			case 13:
				return(new VariableNumeric(value));
			case 10:
				return(new InternalMonetary(value));
			case 27:
				return(new InternalDuration(value));
			case 61:
				return(new VariableProcedure(value));
			default:
			{
				DebugAssert.checkNotReached(messages[2]);
				break;
			}
		}
		return(null);
	}

	/**
	 * Picks the Unicode or the ANSI string variable depending on whether the current execution
	 * context is Unicode.
	 */
	static public final WDChaine createChaine(String s)
	{
		if(ExecutionContext.getContexte().isUnicode())
    	return new VariableChaineU(s);
    return new VariableChaineA(s);
  }	


	/**
	 * A one-character input is XORed with 0x19. Any other length is returned unchanged.
	 */
	static public char[] unmaskChars(String s) {
		final char[] a = s.toCharArray();
		if(a.length == 1)
			a[0]^=0x19;
		return a;
	}

	/**
	 * XORs each character in place with a key that cycles every five positions, then builds the
	 * text with StringDecoder.decode.
	 */
	static public String decodeText(char[] chars)
	{
		char c;
		final int count = chars.length;
		for(int i=0;count>i;++i)
		{
			c = chars[i];
			switch(i % 5)
			{
			case 0: c^=0x63; break;
			case 1: c^=0x46; break;
			case 2: c^=0x32; break;
			case 3: c^=0x3d; break;
			default:c^=0x19; break;
			}
			chars[i] = c;
		}
		return StringDecoder.decode(chars);		
	}

	// Files the factory of a class in the registry (each class files its own when it loads)
	@SuppressWarnings("unchecked")
	public static void register(Class<? extends WDObjet> clazz, Factory factory)
	{
		if(factories == null)
			factories = new HashMap<Class<? extends WDObjet>, Factory<WDObjet>>();
		factories.put(clazz, factory);
	}
}
