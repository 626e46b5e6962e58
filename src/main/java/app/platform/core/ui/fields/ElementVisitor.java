package app.platform.core.ui.fields;

import app.platform.core.ui.UiElement;

// Visits the elements and fields of a container; false stops the visit
public interface ElementVisitor {
  boolean visitElement(UiElement element);

  boolean visitField(FieldElement field);
}
