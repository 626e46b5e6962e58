/*
 * Keeps one context instance per requested class in a map, building missing ones through a factory
 * read reflectively from a static field on the target class. A shared INSTANCE serves by default;
 * when per-thread contexts are enabled, ElementNode threads carry their own registry, and find
 * walks a node's parents before falling back to INSTANCE. Requests for SqlBackend bypass the plain
 * map and go through resolveHFContext. That method looks for an HF context on the frame project,
 * on later frame projects of the same ensemble, then on the owning ensemble or the application's
 * project group, creating one when allowed. The open methods push a named frame onto the current
 * execution WDContexte, and openWith then applies flag checks.
 */
package app.context;

import app.debug.DebugAssert;
import app.messages.MessageFormatter;
import app.runtime.AppRuntime;
import app.runtime.Described;
import app.db.sql.dialect.SqlBackend;
import app.ui.ElementNode;
import app.ui.UiThread;

import app.context.ExecutionContext;

import app.strings.StringDecoder;

import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.jni.WDJNIHelper;

import java.util.HashMap;

public class ContextRegistry {
    public static final ContextRegistry INSTANCE = new ContextRegistry();
    /**
     * Each entry goes through encodeChars, then decryptChars, then StringDecoder. They serve below
     * as assertion texts, error message templates, the factory field name (index 8), a message
     * prefix (index 9) and a class name (index 10).
     */
    public static final String[] STRINGS = new String[]{decryptChars(encodeChars("")), decryptChars(encodeChars("")), decryptChars(encodeChars("")), decryptChars(encodeChars("")), decryptChars(encodeChars("")), decryptChars(encodeChars("")), decryptChars(encodeChars("")), decryptChars(encodeChars("")), decryptChars(encodeChars("")), decryptChars(encodeChars("")), decryptChars(encodeChars(""))};
    /**
     * Keyed by the requested class, or by SqlBackend.class for a resolved backend, with an initial
     * capacity of 6.
     */
    public HashMap<Class<? extends Context>, Context> contexts = new HashMap<>(6);

    // XOR with a key that cycles every five characters
    public static String decryptChars(char[] chars) {
        // The array is changed in place; the key cycles through 71, 87, 82, 105 and 21. For
        // example, index 7 uses 7 % 5 = 2, so that character is XORed with 82.
        for(int i = 0, n = chars.length; n > i; i++) {
            char c = chars[i];
            int keyIndex=i%5;
            chars[i]= (char) (c^(keyIndex==0?71:(keyIndex==1?87:(keyIndex==2?82:(keyIndex==3?105:21)))));
        }
        return StringDecoder.decode(chars);
    }

    public static char[] encodeChars(String str) {
        char[] chars = str.toCharArray();
        // Only a one-character input is altered, by XOR with 0x15 (21). Decryption then XORs index
        // 0 with 71, so such a character ends up XORed with 21 ^ 71 = 82 in total.
        if(chars.length == 1) {
            chars[0]=(char)(chars[0]^0x15);
        }
        return chars;
    }

    public synchronized <T extends Context> T getOrCreate(Class<T> cls) {
        // SqlBackend is never built by the plain path below; it is delegated to resolveHFContext
        // with creation allowed.
        if(cls==SqlBackend.class) {
            return (T)resolveHFContext(true);
        }
        Context context=this.contexts.get(cls);
        if(context==null) {
            // When instantiate fails it returns null, the assertion reports the class name, and
            // nothing is cached, so the next call tries again.
            context = instantiate(cls);
            DebugAssert.checkNotNull(context, STRINGS[9] + cls.getName());
            if(context!=null) {
                this.contexts.put(cls, context);
            }
        }
        return (T)context;
    }

    public <T extends Context> T getIfPresent(Class<T> cls) {
        if(cls==SqlBackend.class) {
            // The same routing without creation, so this can return null when no backend exists
            // yet.
            return (T)resolveHFContext(false);
        }
        return (T)this.contexts.get(cls);
    }

    public final SqlBackend resolveHFContext(boolean create){
        Class<SqlBackend> backendClass = SqlBackend.class;
        // The shared registry never reads its map for the backend. A per-thread registry returns a
        // cached one first, and stores what it resolves at the end.
        boolean isShared = this==INSTANCE;
        SqlBackend backend;
        if(!isShared){
            backend=(SqlBackend)this.contexts.get(SqlBackend.class);
            if(backend!=null){
                return backend;
            }
            if(!create) {
                return null;
            }
        }else {
            UiThread.prepare();
            backend=null;
        }
        // Recursive use of getOrCreate supplies the WDContexte whose frame projects are searched.
        WDContexte contexte = getOrCreate(WDContexte.class);
        Described described = contexte.getFrameProject();
        int i = 0;
        IWDEnsembleElement element;
        // Walk the projects of the same group until one provides an HF context
        while (true){
            if(described==null || (backend=described.getHFContext())!=null){
                element=null;
                break;
            }
            // Each step asks for the frame project at the next index i. The search keeps going
            // only while that project belongs to the same ensemble; otherwise the last project's
            // ensemble becomes the holder to ask.
            i++;
            Described nextProject = contexte.getFrameProject(described,i);
            if(nextProject!=null && nextProject.getEnsemble()==described.getEnsemble()){
                described=nextProject;
                continue;
            }
            element=described.getEnsemble();
            break;
        }
        if(backend==null){
            if(element==null){
                // With no frame project at all, the application's project group is the holder.
                element= AppRuntime.instance.projectGroup;
            }
            backend=element.getHFContext();
            if(backend==null) {
                if(!create){
                    return null;
                }
                backend=instantiate(SqlBackend.class);
                if(backend==null){
                    return null;
                }
                // The new backend is registered on its holder, so later lookups through that
                // element find it.
                element.onCreateHFContext(backend);
            }
        }
        if(!isShared){
            Thread thread = Thread.currentThread();
            boolean hasValue = thread instanceof ElementNode && ((ElementNode)thread).getValue() != null;
            // Resolution asks for creation only when the current thread is an ElementNode holding
            // a value. The resolved object may be of another class than SqlBackend.
            backend=(SqlBackend)backend.resolve(hasValue);
            boolean isBackend = backend instanceof SqlBackend;
            DebugAssert.checkTrue(!((this==INSTANCE)&&isBackend), STRINGS[6]);
            // Whatever is already stored under the resolved object's class is disposed before
            // being replaced; the assertion expects such an entry to exist.
            Context previous = this.contexts.get(backend.getClass());
            DebugAssert.checkNotNull(previous, STRINGS[7]);
            if(previous!=null){
                previous.dispose();
            }
            // An SqlBackend result is stored under SqlBackend.class; any other result is stored
            // under its own class.
            this.contexts.put(!isBackend?backend.getClass():backendClass, backend);
        }
        return backend;
    }

    public static final ContextRegistry current() {
        // With per-thread contexts off every thread shares INSTANCE; with them on, only
        // ElementNode threads get their own registry.
        if (!AppRuntime.instance.perThreadContexts) {
            return INSTANCE;
        }
        Thread thread = Thread.currentThread();
        if ((thread instanceof ElementNode)) {
            return ((ElementNode)thread).getContextRegistry();
        }
        return INSTANCE;
    }

    public static final <T extends Context> T find(Class<T> contextClass, boolean create) {
        Context context = null;
        Thread currentThread = Thread.currentThread();
        ElementNode node = null;
        if (currentThread instanceof ElementNode) {
            node = (ElementNode)currentThread;
        }

        // Only getIfPresent is used while walking up the parents. Creation happens solely on
        // INSTANCE, and the result is finally passed through resolve(create).
        while ((node != null) && (context == null)) {
            context = node.getContextRegistry().getIfPresent(contextClass);
            node = node.getParent();
        }
        if (context == null) {
            context = INSTANCE.getOrCreate(contextClass);
        }
        return context != null ? (T) context.resolve(create) : null;
    }

    public static WDContexte open(String name) {
        // Pushes a frame with the first kind bit set and the second clear.
        return createContext(name, true, false);
    }

    public static WDContexte openWith(String name, int flags) {
        boolean mode;
        // Bits 1 and 2 become the frame's two kind bits; 4, 8 and 32 each add a check, and 16 sets
        // the JNI thread mode. For example, flags 18 (2 + 16) push a frame with the second bit and
        // call setThreadMode(false). The frame is pushed before any check runs.
        int secondKindBit = flags & 2;
        WDContexte createContext = createContext(name, (flags & 1) > 0, secondKindBit > 0);
        if ((flags & 4) > 0) {
            if (AppRuntime.instance.hasRestrictedFlag()) {
                WDErreurManager.fatal(MessageFormatter.format(STRINGS[1], new String[0]));
            }
        }
        if ((flags & 8) > 0) {
            if (!UiThread.isMainThread()) {
                Thread currentThread = Thread.currentThread();
                ElementNode groupNode = null;
                if ((currentThread instanceof ElementNode)) {
                    groupNode = (ElementNode) currentThread;
                }
                // Off the main thread, the message depends on whether the calling ElementNode
                // holds a value; only that variant includes the frame name.
                if (groupNode != null && groupNode.getValue() != null) {
                    WDErreurManager.fatal(MessageFormatter.format(STRINGS[3], MessageFormatter.toArgs(name)));
                } else {
                    WDErreurManager.fatal(MessageFormatter.format(STRINGS[2], new String[0]));
                }
            }
        }
        if ((flags & 16) > 0) {
            // The thread mode is the inverse of bit 2.
            if (secondKindBit != 0) {
                mode = false;
            } else {
                mode = true;
            }
            WDJNIHelper.setThreadMode(mode);
        }
        // Without bit 32 the running-state check is skipped.
        if ((flags & 32) <= 0) {
            return createContext;
        }
        if (AppRuntime.instance.isRunningState() && !AppRuntime.instance.isDeviceOwner()) {
            WDErreurManager.fatal(MessageFormatter.format(STRINGS[0], new String[0]));
        }
        return createContext;
    }

    public final <T extends Context> T instantiate(Class<T> cls) {
        Class<T> contextClass = cls;
        try {
            if (cls == SqlBackend.class) {
                // The concrete backend class is loaded by the name in STRINGS[10] rather than
                // using SqlBackend itself.
                contextClass = (Class<T>) Class.forName(STRINGS[10]);
            }
            // Reads a public static ContextFactory field on the class and calls create. Any
            // reflection or creation exception is logged with the class name and yields null.
            return (T)((ContextFactory) contextClass.getField(STRINGS[8]).get(null)).create();
        } catch (Exception e) {
            DebugAssert.logWithCause(STRINGS[9] + contextClass.getName(), e);
            return null;
        }
    }

    public static WDContexte createContext(String name, boolean firstKindBit, boolean secondKindBit) {
        // Works on the current execution WDContexte, not on a registry's map, and returns it after
        // the push.
        WDContexte contexte = ExecutionContext.getContexte();
        contexte.pushFrame(name, firstKindBit, secondKindBit);
        return contexte;
    }
}
