/*
 * Exercises device services under Robolectric: the telemetry singleton and timer groups, a push
 * broadcast receiver, location without Play services, Wi-Fi receiver clean-up at shutdown, and the
 * NFC activity's read, write and beam flows. The NFC helpers build mock tags and start
 * WDNFCActivity with an Intent carrying the tag to write and the push flag. The async-task
 * executor is replaced by a direct run, so tag work finishes inside dispatchTagDiscovered followed
 * by a main-looper idle. read() returns the parsed tag from the finished activity's result. Later
 * tests feed that tag back in as the content to write, to beam or to parcel.
 */
package com.alravio.BoscoBiblioMali;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.location.PlayServicesLocationClient;
import app.nfc.TagReadTask;
import app.nfc.TagWriteTask;
import app.push.NotifPushReceiver;
import app.runtime.AppRuntime;
import app.telemetry.TelemetryGroup;
import app.telemetry.TelemetryTimer;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import app.network.WifiManagerHelper;
import fr.pcsoft.wdjava.geo.WDGeoTracking;
import fr.pcsoft.wdjava.nfc.WDNFCActivity;
import fr.pcsoft.wdjava.nfc.WDNFCManager;
import fr.pcsoft.wdjava.tlm.WDTelemetrie;

public class DeviceServicesTest extends AppTestBase {
   /**
    * Stored in each mock NDEF tag and compared after parsing.
    */
   private static final String URI = "http://127.0.0.1/livre";

   private static Application app() {
      return RuntimeEnvironment.getApplication();
   }

   private static void idle() {
      shadowOf(Looper.getMainLooper()).idle();
   }

   /** A tag of the given technologies; an NDEF one holds one URI record. */
   private static Tag tag(int... techs) {
      // Extras for the NDEF technology, holding a message with one URI record.
      Bundle ndef = new Bundle();
      ndef.putParcelable(Ndef.EXTRA_NDEF_MSG, new NdefMessage(NdefRecord.createUri(URI)));
      // Uses a one-byte id and one extras bundle. Called with no technologies, the tag has no NDEF
      // technology, which writeOnTagWithoutNdefFails needs.
      return Tag.createMockTag(new byte[]{1}, techs, new Bundle[]{ndef}, 0);
   }

   /** The NFC activity started as the NFC functions start it; a tag found is handled on the spot. */
   private static Activity nfc(WDNFCManager.TagNFC tagNFC, boolean push) {
      // Declares the NFC feature so that NfcAdapter.getDefaultAdapter finds an adapter in the
      // shadowed environment.
      shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
      // Async tasks run on the calling thread, so reading or writing a tag is done before the test
      // goes on.
      ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
      // As the tests use it, a null tag means read; a tag means write it, or beam it when push is
      // true.
      Intent intent = new Intent(app(), WDNFCActivity.class).putExtra(WDNFCActivity.EXTRA_TAG, tagNFC)
            .putExtra(WDNFCActivity.EXTRA_PUSH, push);
      return Robolectric.buildActivity(WDNFCActivity.class, intent).setup().get();
   }

   private static NfcAdapter adapter(Activity activity) {
      return NfcAdapter.getDefaultAdapter(activity);
   }

   private static WDNFCManager.TagNFC read(Tag tag) {
      Activity activity = nfc(null, false);
      // Simulates a tag coming into range; because of the direct executor it is handled at once.
      shadowOf(adapter(activity)).dispatchTagDiscovered(tag);
      idle();
      assertTrue(activity.isFinishing());
      assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
      // The parsed tag comes back under the key held in the third entry of TagReadTask.messages.
      return shadowOf(activity).getResultIntent().getParcelableExtra(TagReadTask.messages[2]);
   }

   @Test
   public void telemetryIsOff() {
      // Even after the runtime's shutdown path runs, the telemetry singleton stays the same
      // instance and stays inactive.
      AppRuntime.instance.onShutdown(false);
      assertSame(WDTelemetrie.getInstance(), WDTelemetrie.getInstance());
      assertFalse(WDTelemetrie.getInstance().isActive());
   }

   @Test
   public void timersNestInGroup() {
      TelemetryTimer timer = new TelemetryTimer();
      TelemetryGroup group = new TelemetryGroup(1);
      // Stopping a timer that never started leaves its depth at 0, not below it.
      timer.stop();
      assertEquals(0, timer.depth);
      timer.setParent(group);
      // Starting the group raises the child's depth from 0 to 1; stopAll brings it back to 0.
      group.startAll();
      assertEquals(1, timer.depth);
      group.stopAll();
      assertEquals(0, timer.depth);
      TelemetryTimer second = new TelemetryTimer(), third = new TelemetryTimer();
      second.setParent(group);
      third.setParent(group);
      // Detaching the group clears the parent of each of its three timers.
      group.detach();
      assertNull(timer.parent);
      assertNull(second.parent);
      assertNull(third.parent);
      // A group cannot be made its own parent.
      assertThrows(IllegalStateException.class, () -> group.setParent(group));
   }

   @Test
   public void pushBroadcastUnregistersReceiver() {
      NotifPushReceiver receiver = new NotifPushReceiver();
      app().registerReceiver(receiver, new IntentFilter("test.push"));
      // Delivering one broadcast is enough for the receiver to unregister itself.
      app().sendBroadcast(new Intent("test.push"));
      idle();
      // Compares by identity with the shadow's list of registered receivers.
      assertTrue(shadowOf(app()).getRegisteredReceivers().stream().noneMatch(w -> w.broadcastReceiver == receiver));
   }

   @Test
   public void locationWithoutPlayServicesIsUnavailable() {
      WDGeoTracking tracking = new WDGeoTracking();
      // Robolectric provides no Play services, so tracking reports itself unavailable.
      tracking.start();
      assertFalse(tracking.disponible);
      GoogleApiAvailability services = GoogleApiAvailability.getInstance();
      int code = services.isGooglePlayServicesAvailable(app());
      assertNotEquals(ConnectionResult.SUCCESS, code);
      // The availability error text is stored in the runtime preferences under the key held in the
      // seventh entry of LOG_MESSAGES.
      assertEquals(services.getErrorString(code), AppRuntime.instance.getPreferences().getString(PlayServicesLocationClient.LOG_MESSAGES[6], null));
   }

   @Test
   public void readTagGivesItsRecords() {
      WDNFCManager.TagNFC tagNFC = read(tag(TagTechnology.NDEF));
      // The first record of the read tag is the URI record put into the mock tag.
      assertEquals(URI, ((WDNFCManager.TagRecordUri) tagNFC.records.get(0)).uri);
   }

   @Test
   public void writeOnTagWithoutNdefFails() {
      // The tag read from an NDEF tag becomes the content to write.
      Activity activity = nfc(read(tag(TagTechnology.NDEF)), false);
      // A tag with no technologies has no NDEF, so the write fails.
      shadowOf(adapter(activity)).dispatchTagDiscovered(tag());
      idle();
      assertTrue(activity.isFinishing());
      // The failure ends with result code 3 and an empty string under the key held in the first
      // entry of TagWriteTask.messages.
      assertEquals(3, shadowOf(activity).getResultCode());
      assertEquals("", shadowOf(activity).getResultIntent().getStringExtra(TagWriteTask.messages[0]));
   }

   @Test
   public void beamGivesTagAndFinishes() {
      WDNFCManager.TagNFC tagNFC = read(tag(TagTechnology.NDEF));
      Activity activity = nfc(tagNFC, true);
      // The push callback builds the same NDEF message that the tag itself produces.
      assertEquals(tagNFC.toNdefMessage(), shadowOf(adapter(activity)).getNdefPushMessageCallback().createNdefMessage(null));
      // Completing the push finishes the activity with RESULT_OK.
      shadowOf(adapter(activity)).getOnNdefPushCompleteCallback().onNdefPushComplete(null);
      idle();
      assertTrue(activity.isFinishing());
      assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
   }

   @Test
   public void tagParcelledBack() {
      WDNFCManager.TagNFC tagNFC = read(tag(TagTechnology.NDEF));
      // Appends the empty-record singleton so that both record kinds go through the parcel.
      tagNFC.records.add(WDNFCManager.TagRecordVide.instance);
      Parcel parcel = Parcel.obtain();
      tagNFC.writeToParcel(parcel, 0);
      // Rewinds the parcel before reading; otherwise createFromParcel would start reading at the
      // end of the data.
      parcel.setDataPosition(0);
      WDNFCManager.TagNFC back = (WDNFCManager.TagNFC) WDNFCManager.TagNFC.CREATOR.createFromParcel(parcel);
      assertEquals(URI, ((WDNFCManager.TagRecordUri) back.records.get(0)).uri);
      // The empty record comes back as the same singleton, not as a new copy.
      assertSame(WDNFCManager.TagRecordVide.instance, back.records.get(1));
   }

   @Test
   public void wifiReceiversDroppedAtShutdown() {
      // WifiManagerHelper registers its clean-up once, with the runtime of the first test to load it: only this one does
      BroadcastReceiver receiver = new BroadcastReceiver() {
         @Override
         public void onReceive(Context context, Intent intent) {
         }
      };
      app().registerReceiver(receiver, new IntentFilter("test.wifi"));
      // Set as the helper's receiver, so shutdown has a registered receiver to drop.
      WifiManagerHelper.stateReceiver = receiver;
      AppRuntime.instance.onShutdown(false);
      // Shutdown both clears the field and unregisters the receiver.
      assertNull(WifiManagerHelper.stateReceiver);
      assertTrue(shadowOf(app()).getRegisteredReceivers().stream().noneMatch(w -> w.broadcastReceiver == receiver));
   }
}
