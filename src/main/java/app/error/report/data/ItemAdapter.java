/*
 * Adapts a list of ListItem rows for an Android list view and builds each row from a layout chosen
 * by the kind of item. Header rows show their text and ignore clicks, titled entries show a title
 * and a value, and the remaining rows show an image loaded from a file path. Layout and view ids
 * are looked up at run time through ResourceResolver with the resourceKeys names, so those names
 * must match resources in the app.
 */
package app.error.report.data;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.strings.StringDecoder;
import app.core.base.framework.resource.ResourceResolver;

import java.util.ArrayList;

public final class ItemAdapter extends ArrayAdapter<ListItem> {
   /**
    * Index 0 names the inflater system service, indexes 1, 2 and 5 name row layouts, and indexes
    * 3, 4, 6 and 7 name views inside those layouts.
    */
   public static final String[] resourceKeys = new String[]{
	   decode(toXorChars("")),
	   decode(toXorChars("")),
	   decode(toXorChars("")),
	   decode(toXorChars("")),
	   decode(toXorChars("")),
	   decode(toXorChars("")),
	   decode(toXorChars("")),
	   decode(toXorChars(""))
   };
   public ArrayList<ListItem> items;
   public LayoutInflater inflater;

   public ItemAdapter(Context context, ArrayList<ListItem> items) {
      super(context, 0, items);
      this.items = items;
      this.inflater = (LayoutInflater)context.getSystemService(resourceKeys[0]);
   }

   @Override
   public View getView(int position, View view, ViewGroup group) {
      // A new view is inflated on every call; the recycled view passed in is returned unchanged
      // only when the item at this position is null.
      ListItem item = this.items.get(position);
      if(item != null) {
         if(item.isHeader()) {
            // Any item whose isHeader returns true must be a HeaderItem, or this cast fails.
            HeaderItem header = (HeaderItem)item;
            view = this.inflater.inflate(ResourceResolver.getDrawableId(resourceKeys[2]), null);
            // Header rows drop their click and long-click handling, so they act as plain section
            // labels.
            view.setOnClickListener(null);
            view.setOnLongClickListener(null);
            view.setLongClickable(false);
            TextView textView = view.findViewById(ResourceResolver.getRawId(resourceKeys[3]));
            textView.setText(header.text);
         } else if(item instanceof TitledEntry) {
            TitledEntry entry = (TitledEntry)item;
            view = this.inflater.inflate(ResourceResolver.getDrawableId(resourceKeys[5]), null);
            TextView titleView = view.findViewById(ResourceResolver.getRawId(resourceKeys[4]));
            TextView valueView = view.findViewById(ResourceResolver.getRawId(resourceKeys[7]));
            // Either text view may be absent from the layout, so each one is set only when it was
            // found.
            if(titleView != null) {
               titleView.setText(entry.title);
            }

            if(valueView != null) {
               valueView.setText(entry.value);
            }
         } else {
            // Items that are neither headers nor TitledEntry must be FileEntry; any other ListItem
            // throws ClassCastException here.
            FileEntry file = (FileEntry)item;
            view = this.inflater.inflate(ResourceResolver.getDrawableId(resourceKeys[1]), null);
            ImageView imageView = view.findViewById(ResourceResolver.getRawId(resourceKeys[6]));
            // Drawable.createFromPath returns null when the file cannot be decoded, which leaves
            // the image empty.
            imageView.setImageDrawable(Drawable.createFromPath(file.path));
         }
      }

      return view;
   }

   // XORs each character with a key that repeats every five positions
   public static String decode(char[] chars) {
      // The key is applied in place, so the caller's array is altered before StringDecoder.decode
      // receives it.
      int lim = chars.length;

      for(int i = 0; lim > i; i++) {
         char c = chars[i];
         char mask;
         switch(i % 5) {
         case 0:
            mask = '\u0067';
            break;
         case 1:
            mask = '*';
            break;
         case 2:
            mask = '^';
            break;
         case 3:
            mask = '<';
            break;
         default:
            mask = 25;
         }

         chars[i] = (char)(c ^ mask);
      }

      return StringDecoder.decode(chars);
   }

   public static char[] toXorChars(String value) {
      // Only a one-character string is changed, XORed with 25, the value decode uses at every
      // fifth position starting at index 4.
      char[] values = value.toCharArray();
      if(values.length == 1) {
         values[0] = (char)(values[0] ^ 25);
      }

      return values;
   }
}
