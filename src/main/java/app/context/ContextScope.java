/*
 * Holds the state of one execution scope: a kind code, an optional UI component, a tag, an error
 * handler, internal procedures, pending actions and a callback. getProject derives the project
 * from the component, and subclasses override it to return their own target. clear drops every
 * reference so the scope can be discarded. toString joins kind, component name and tag with
 * SEPARATOR, computed once when the class loads.
 */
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
    public Component component;
    public List<WDProcedureInterne> procedures;
    public LinkedList<Runnable> pendingActions;
    public WDCallback callback;

    public ContextScope(int kind, Component component) {
        this.tag=null;
        this.errorHandler=null;
        this.procedures=null;
        this.pendingActions=null;
        this.callback=null;
        this.kind=kind;
        this.component=component;
        // Captured once at construction and not refreshed later.
        this.isPersistent=HandlerRegistry.isShowing();
    }

    public Described getProject(){
        return component!=null?component.getElementProjet():null;
    }

    public void clear(){
        component=null;
        errorHandler=null;
        // Lists are emptied before being dropped, so any other holder of the same list also sees
        // it empty.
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
        // A missing component contributes an empty name, and a null tag is appended as "null". For
        // example, kind 3, component "X" and no tag give "3", SEP, "X", SEP, "null".
        return sb.append(component != null ? component.getName() : "").append(SEPARATOR).append(tag).toString();
    }

    static {
        // A lone character is first XORed with 27. Then each character is XORed by position mod 5
        // with 116, 119, 28, 47 or 27 before StringDecoder.decode.
        char[] chars = "".toCharArray();
        if (chars.length == 1) {
            chars[0] = (char) (chars[0] ^ 27);
        }
        int length = chars.length;
        int i = 0;
        int keyIndex;
        char c;
        while (length > i) {
            c = chars[i];
            keyIndex = i % 5;
            chars[i] = (char) (c ^ (keyIndex == 0 ? 116 : (keyIndex == 1 ? 119 : (keyIndex == 2 ? 28 : (keyIndex == 3 ? 47 : 27)))));
            i++;
        }
        SEPARATOR = StringDecoder.decode(chars);
    }
}
