package fr.pcsoft.wdjava.ui.champs.fenetreinterne;

import app.platform.core.model.node.ComponentNode;
import app.platform.core.ui.UiElement;

// The field that shows a window inside another one
public abstract class WDFenetreInterne implements UiElement, ComponentNode {
}
