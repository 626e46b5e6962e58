package app.context;

import app.codec.HandlerRegistry;
import app.runtime.Described;
import app.ui.Component;

import app.strings.StringDecoder;

import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.application.WDProcedureInterne;

import java.util.LinkedList;
import java.util.List;

public class ContextScope {
    public static final String SEPARATOR;
    public String tag;
    public NonFatalErrorHandler errorHandler;
    public int kind;
    public boolean isPersistent;
    public Component project;
    public List<WDProcedureInterne> procedures;
    public LinkedList<Runnable> pendingActions;
    public WDCallback callback;

    public ContextScope(int kind, Component project) {
        this.tag=null;
        this.errorHandler=null;
        this.procedures=null;
        this.pendingActions=null;
        this.callback=null;
        this.kind=kind;
        this.project=project;
        this.isPersistent=HandlerRegistry.isShowing();
    }

    public Described getProject(){
        return project!=null?project.getElementProjet():null;
    }

    public void clear(){
        project=null;
        errorHandler=null;
        if(pendingActions!=null){
            pendingActions.clear();
            pendingActions=null;
        }
        List<WDProcedureInterne> procedures = this.procedures;
        if (procedures != null) {
            procedures.clear();
            this.procedures = null;
        }
        callback = null;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(String.valueOf(kind)).append(SEPARATOR);
        return sb.append(project != null ? project.getName() : "").append(SEPARATOR).append(tag).toString();
    }

    static {
        char[] chars = "".toCharArray();
        if (chars.length == 1) {
            chars[0] = (char) (chars[0] ^ 27);
        }
        int length2 = chars.length;
        int i = 0;
        int l;
        char c;
        while (length2 > i) {
            c = chars[i];
            l = i % 5;
            chars[i] = (char) (c ^ (l == 0 ? 116 : (l == 1 ? 119 : (l == 2 ? 28 : (l == 3 ? 47 : 27)))));
            i++;
        }
        SEPARATOR = StringDecoder.decode(chars);
    }
}
