/*
 * List row that holds one text string and always reports itself as a header.
 */
package app.error.report.data;

public final class HeaderItem implements ListItem {
   public final String text;

   public HeaderItem(String text) {
      this.text = text;
   }

   @Override
   public boolean isHeader() {
      return true;
   }
}
