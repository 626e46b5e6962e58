package fr.pcsoft.wdjava.core.erreur.report;

import android.app.Activity;

// The activity that shows an error report
public class WDErrorReportActivity extends Activity {
}
