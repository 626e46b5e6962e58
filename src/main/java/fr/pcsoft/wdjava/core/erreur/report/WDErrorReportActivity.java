/*
 * Shows an error report as a scrolling list built in code, with no layout file. onCreate reads the
 * title and the report text from the launching intent. It parses the text as a JSON object of
 * sections, each an object of label and text pairs. Each section becomes a header row followed by
 * one row per field.
 */
package fr.pcsoft.wdjava.core.erreur.report;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ListView;

import app.dialog.ErrorReportSpan;
import app.error.report.data.FileEntry;
import app.error.report.data.HeaderItem;
import app.error.report.data.ItemAdapter;
import app.error.report.data.ListItem;
import app.error.report.data.ReportField;
import app.error.report.data.ReportItemClickListener;
import app.error.report.data.TitledEntry;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

// The report viewer: one row per section and per field of the report that ErrorReportSpan hands on as JSON
public class WDErrorReportActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra(ErrorReportSpan.keys[6]));
        ArrayList<ListItem> items = new ArrayList<>();
        String json = getIntent().getStringExtra(ErrorReportSpan.keys[0]);
        try {
            // A missing extra becomes the empty text, which JSONObject rejects with JSONException,
            // so the catch below leaves an empty list instead of failing on null.
            JSONObject report = new JSONObject(json != null ? json : "");
            for (Iterator<String> sections = report.keys(); sections.hasNext(); ) {
                String section = sections.next();
                items.add(new HeaderItem(section));
                // getJSONObject throws JSONException when a section's value is not an object; the
                // catch then drops every row already added, not only that section's.
                JSONObject fields = report.getJSONObject(section);
                for (Iterator<String> labels = fields.keys(); labels.hasNext(); ) {
                    String label = labels.next();
                    String value = fields.getString(label);
                    // The screenshot is a file, shown and opened as such
                    items.add(label.equals(ReportField.SCREENSHOT.getLabel()) ? new FileEntry(Uri.parse(value).getPath()) : new TitledEntry(label, value));
                }
            }
        } catch (JSONException e) {
            // No report: the list stays empty
            items.clear();
        }
        ItemAdapter adapter = new ItemAdapter(this, items);
        ListView list = new ListView(this);
        list.setAdapter(adapter);
        // The listener gets the same adapter instance, so the positions it receives map onto these
        // rows.
        list.setOnItemClickListener(new ReportItemClickListener(this, adapter));
        setContentView(list);
    }
}
