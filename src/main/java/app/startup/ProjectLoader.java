/*
 * Initializes the project once. This happens only when a config value enables it, the project
 * class can be found and the runtime has that project loaded. In special mode it first calls a
 * method on a collection through reflection. It then reads settings from the config and passes
 * eight values to a collection procedure through CollectionCaller. Any call where initialization
 * has not happened throws ProjectException. findProject picks the loaded project instance by exact
 * class. checkProjectExists and applyGpwStates act only on views from another project and query
 * collection procedures about them.
 */
package app.startup;

import app.codec.StringUtils;
import app.convert.TypeConverter;
import app.debug.DebugAssert;
import app.messages.MessageFormatter;
import app.runtime.AppRuntime;
import app.runtime.ConfigKeys;
import app.runtime.ConfigProperties;
import app.runtime.Described;
import app.strings.StringDecoder;
import app.ui.Component;
import app.ui.group.ComponentGroup;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDCollProc;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDEntier4;

import java.lang.reflect.Method;
import java.util.List;

/**
 * Handles the lazy initialization of the WinDev project and shared helper methods.
 */
public class ProjectLoader implements StartupHook {

	/**
	 * Has 22 slots, indexes 0 to 21, and the block below fills every one.
	 */
	public static final String[] PREF_KEYS = new String[ 22 ];
	static
    {
       	PREF_KEYS[0]=decode(toChars(""));
        PREF_KEYS[1]=decode(toChars(""));
        PREF_KEYS[2]=decode(toChars(""));
        PREF_KEYS[3]=decode(toChars(""));
        PREF_KEYS[4]=decode(toChars(""));
        PREF_KEYS[5]=decode(toChars(""));
    	PREF_KEYS[6]=decode(toChars(""));
        PREF_KEYS[7]=decode(toChars(""));
        PREF_KEYS[8]=decode(toChars(""));
        PREF_KEYS[9]=decode(toChars(""));
        PREF_KEYS[10]=decode(toChars(""));
        PREF_KEYS[11]=decode(toChars(""));
        PREF_KEYS[12]=decode(toChars(""));
        PREF_KEYS[13]=decode(toChars(""));
        PREF_KEYS[14]=decode(toChars(""));
        PREF_KEYS[15]=decode(toChars(""));
        PREF_KEYS[16]=decode(toChars(""));
        PREF_KEYS[17]=decode(toChars(""));
       	PREF_KEYS[18]=decode(toChars(""));
        PREF_KEYS[19]=decode(toChars(""));
        PREF_KEYS[20]=decode(toChars(""));
       	PREF_KEYS[21]=decode(toChars(""));
	}

	/**
	 * Set only in initialize and never cleared in the code shown.
	 */
	public static boolean initialized = false;

    public static boolean isEnabled() {
        // Reads the same key as isSpecialMode but defaults to 0, so a missing setting disables the
        // project.
        return ConfigProperties.getIntProperty(ConfigKeys.PRIMARY, PREF_KEYS[21], 0) != 0;
    }

    public static boolean isSpecialMode() {
        // The default is 4, so a missing key gives false; only the values 3 or 5 give true.
        int lMode = ConfigProperties.getIntProperty(ConfigKeys.PRIMARY, PREF_KEYS[21], 4);
        return lMode == 3 || lMode == 5;
    }

    public static void initialize() throws ProjectException {
        if ( initialized ) {
            return;
        }
        if ( isEnabled() ) {
            @SuppressWarnings("unchecked")
            Class<WDProjet> clazz = findProjectClass();

            if ( clazz != null )
            {
                // If the class was found but its project is not loaded, initialized stays false
                // and the exception below is thrown.
                if ( AppRuntime.instance.isProjectLoaded( clazz ) )
                {
                    if ( isSpecialMode() )
                    {
                        WDCollProc lProc = AppRuntime.instance.projectGroup.getCollectionByName( PREF_KEYS[4] );
                        if ( lProc != null )
                        {
                            try
                            {
                                // getMethod finds only a public method with no parameters, and
                                // invoke(null) requires it to be static; any failure is only
                                // printed and setup continues.
                                Method enterMethod = lProc.getClass().getMethod( PREF_KEYS[7] );
                                enterMethod.setAccessible( true );
                                enterMethod.invoke( null );
                            }
                            catch ( Exception e )
                            {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Must be set before invokeNamed below, which calls initialize again. If that
                    // call throws, the flag stays true.
                    initialized = true;
                    String autoId = ConfigProperties.getStringProperty( ConfigKeys.PRIMARY, PREF_KEYS[15], "" );
                    String key = ConfigProperties.getStringProperty( ConfigKeys.PRIMARY, PREF_KEYS[16], "" );
                    String memory = WDContexte.compact( ConfigProperties.getStringProperty( ConfigKeys.PRIMARY, PREF_KEYS[12], "" ) );
                    String spec = ConfigProperties.getStringProperty( ConfigKeys.PRIMARY, PREF_KEYS[14], "" );
                    // The suffix is appended when the runtime is ready or the secondary flag is
                    // set.
                    if ( AppRuntime.instance.isReady() || ConfigProperties.getBooleanProperty( ConfigKeys.SECONDARY, PREF_KEYS[17], false ) )
                    {
                        spec = StringDecoder.toBuilder( spec ).append( PREF_KEYS[6] ).toString();
                    }
                    // Defaults: pauseApp true, toast level 1, memory level 0, mysql false.
                    boolean pauseApp = ConfigProperties.getBooleanProperty( ConfigKeys.PRIMARY, PREF_KEYS[8], true );
                    int wdToastVisibilityLevel = ConfigProperties.getIntProperty( ConfigKeys.PRIMARY, PREF_KEYS[11], 1 );
                    int memoryLevel = ConfigProperties.getIntProperty( ConfigKeys.PRIMARY, PREF_KEYS[5], 0 );
                    boolean mysql = ConfigProperties.getBooleanProperty( ConfigKeys.PRIMARY, PREF_KEYS[10], false );
                    // The procedure is found by its argument count, eight here, so these values
                    // must stay in this order and number.
                    CollectionCaller.invokeNamed( PREF_KEYS[9], new WDObjet[] {
                            new WDChaine(autoId),
                            new WDChaine(key),
                            new WDChaine(memory),
                            new WDChaine(spec),
                            new WDBooleen(pauseApp),
                            new WDEntier4(wdToastVisibilityLevel),
                            new WDEntier4(memoryLevel),new WDBooleen(mysql)} );
                }
            }
        }
        // Reached when the project is disabled, the class is missing or the project is not loaded,
        // and initialize was not already done.
        if ( !initialized )
        {
            throw new ProjectException( MessageFormatter.format( PREF_KEYS[13] ) );
        }
    }

    public static WDProjet findProject() {
        // If no class is found, clazz is null, no project matches and null is returned.
        @SuppressWarnings("unchecked") Class<WDProjet> clazz = findProjectClass();
        List<WDProjet> projects = AppRuntime.instance.projectList;
        if ( projects != null )
        {
            for ( WDProjet projet : projects )
            {
                // The classes are compared exactly, so a subclass instance does not match.
                if ( projet.getClass() == clazz )
                {
                    return projet;
                }
            }
        }
        return null;
    }

    public static Class<WDProjet> findProjectClass()
    {
        @SuppressWarnings("unchecked")
        Class<WDProjet> clazz = null;
        try
        {
            // The second class name is tried only if the first is missing. If both are missing,
            // the first exception is logged and null is returned.
            clazz = (Class<WDProjet>)Class.forName( PREF_KEYS[18] );
        }
        catch ( ClassNotFoundException e1 )
        {
            try
            {
                clazz = (Class<WDProjet>)Class.forName( PREF_KEYS[20] );
            }
            catch ( ClassNotFoundException e2 )
            {
                DebugAssert.logWithCause( PREF_KEYS[19], e1 );
            }
        }
        return clazz;
    }


    public static void checkProjectExists( Described pView ) throws ProjectException
    {
        // Views that belong to the project found here are skipped; only views from another project
        // are checked.
        if ( isEnabled() && pView.getProjet() != findProject() ) {
            String projectName = pView.getName();
            // The answer is the boolean return value of the procedure, which is given the view
            // name and an empty string.
            boolean exists = CollectionCaller.invokeAlternate( new WDChaine( projectName ), new WDChaine() ).getBoolean();

            if ( !exists )
            {
                throw new ProjectException( MessageFormatter.format( PREF_KEYS[3], projectName ) );
            }
        }
    }

    public static void applyGpwStates( Component pView )
    {
        if ( isEnabled() && ((Described) pView).getProjet() != findProject() )
        {
            try
            {
                DebugAssert.checkNotInstance( pView, ComponentGroup.class, PREF_KEYS[2] );
                WDChaine lStates = new WDChaine();
                // The first call passes the view name. Each later call passes lStates as both
                // arguments, and the loop ends when an empty string comes back.
                WDObjet lCodeResult = CollectionCaller.invokeWithArgs( new WDChaine( pView.getName() ), lStates );
                String code;
                // each entry is "<child name>\t<state>"
                while ( !StringUtils.isEmpty( (code = lCodeResult.getString() ) ) )
                {
                    int idx = code.indexOf("\t");
                    // The tab may be neither first nor last: for "btn\t2", idx is 3 and 3 < 4,
                    // giving name "btn" and state 2, while "\t2" and "btn\t" are skipped.
                    if ( idx > 0 && idx < code.length() - 1 )
                    {
                        String controlName = code.substring( 0, idx );
                        int state = TypeConverter.parseInt( code.substring( idx + 1 ) );
                        Component lComposant = ((ComponentGroup) pView ).getFilsDirect( controlName );

                        DebugAssert.checkNotNull( lComposant, PREF_KEYS[0] );
                        // A child name that is not found is asserted, then skipped.
                        if ( lComposant != null )
                        {
                            lComposant.setGPWState( state );
                        }
                    }
                    lCodeResult = CollectionCaller.invokeWithArgs( lStates, lStates);
                }
            }
            catch ( ProjectException pe )
            {
                // A ProjectException from any step of the loop is reported as fatal with a
                // formatted message plus the exception's message.
                WDErreurManager.fatal( 0, new String[] { MessageFormatter.format( PREF_KEYS[1] ), pe.getMessage() } );
            }
        }
    }

	// undo the XOR mask, cycling through five keys
	public static String decode(char[] chars) {
		// Works in place; for example, index 8 gives k = 3 and is XORed with 45.
		for (int i = 0; i < chars.length; i++) {
			int k = i % 5;
			chars[i] = (char) (chars[i] ^ (k == 0 ? 56 : k == 1 ? 105 : k == 2 ? 101 : k == 3 ? 45 : 39));
		}
		return StringDecoder.decode(chars);
	}

	// single-char constants carry an extra mask on their first char
	public static char[] toChars(String text) {
		char[] chars = text.toCharArray();
		if (chars.length == 1) {
			// The extra mask is 0x27 here, and decode then XORs index 0 again with 56.
			chars[0] ^= 0x27;
		}
		return chars;
	}


}
