package engine.shared.base.ui.fields;

import android.view.View;

import fr.pcsoft.wdjava.ui.champs.html.WDChampHTML;

public class HtmlFocusListener implements View.OnFocusChangeListener {
  public final WDChampHTML field;

  public HtmlFocusListener(WDChampHTML field) {
    this.field = field;
  }

  // The field's label shows the focus as its selected state
  @Override
  public void onFocusChange(View view, boolean hasFocus) {
    field.labelView.setSelected(hasFocus);
  }
}
