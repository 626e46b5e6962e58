package app.platform.core.model.node;

/**
 * A node of the window's component tree (field, window, panel).
 */
public interface ComponentNode {
}
