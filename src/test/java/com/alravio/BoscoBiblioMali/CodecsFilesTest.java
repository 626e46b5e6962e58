/*
 * Exercises the runtime's helper classes one by one under Robolectric. It covers background tasks
 * and timeouts, file opening and content URIs, a broadcast receiver, MIME and path helpers,
 * byte-order marks, stream copying, Base64 and hex codecs, little-endian streams, charset codes,
 * length-prefixed strings, ids, collections, a retrying task, an LRU cache, native-handle streams
 * and device logging. It also drives the background job service through a project subclass whose
 * procedure only counts its runs.
 */
package com.alravio.BoscoBiblioMali;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.Locale;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.PersistableBundle;
import android.util.Log;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowJobService;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.annotation.ApiLevel;
import app.cache.LruCache;
import app.codec.*;
import app.convert.ResultHolder;
import app.error.CodedException;
import app.io.bom.BomInputStream;
import app.io.bom.ByteOrderMark;
import app.io.bom.FileUtils;
import app.io.bom.MimeUtils;
import app.runtime.AppRuntime;
import com.alravio.BoscoBiblioMali.wdgen.GWDPBN_BOSCO;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.utils.WDBackgroudTaskScheduler;
import fr.pcsoft.wdjava.jni.WDJNIHelper;

public class CodecsFilesTest extends AppTestBase {
   private final Application app = RuntimeEnvironment.getApplication();

   /**
    * A task whose background work does nothing, so the tests drive its result and timeout paths
    * directly.
    */
   private static class Task extends BaseTask<Integer> {
      @Override
      public void doInBackground() {
      }
   }

   @Test
   public void modalTaskResultAndTimeout() {
      Task t = new Task();
      t.handler = new Handler(Looper.getMainLooper());
      // postResult only posts to the handler: until the main looper is idled, result is not yet
      // delivered and cancelled stays false.
      t.postResult(42);
      assertFalse(t.cancelled);
      shadowOf(Looper.getMainLooper()).idle();
      assertEquals(Integer.valueOf(42), t.result);
      assertTrue(t.cancelled);
      Task running = new Task();
      running.handler = t.handler;
      // A timeout on a task that has no result yet leaves a CodedException in its error field.
      new TimeoutRunnable(running).run();
      assertTrue(running.error instanceof CodedException);
   }

   @Test
   public void messageLoopUnloadableOnHiddenNames() {
      // Loading MessageLoop fails with LinkageError, and so does executing a task, since execute
      // goes through that class.
      assertThrows(LinkageError.class, MessageLoop::nextRequestCode);
      assertThrows(LinkageError.class, () -> new Task().execute());
   }

   @Test
   public void openMissingFileFails() {
      assertThrows(CodedException.class, () -> FileOpener.open("missing.txt"));
   }

   @Test
   public void contentUriForLocalFile() {
      // The content URI puts a file from the files directory under the "files" path of the
      // application's provider.
      assertEquals("content://com.alravio.BoscoBiblioMali/files/r.txt",
            FileOpener.getFileUri(new File(app.getFilesDir(), "r.txt")).toString());
   }

   @Test
   public void installResultToastUnregisters() {
      ActionReceiver r = new ActionReceiver();
      app.registerReceiver(r, new IntentFilter("x"));
      Intent i = new Intent(ActionReceiver.STRINGS[5]).putExtra(ActionReceiver.STRINGS[3], 1);
      // Handling the broadcast shows a toast and also unregisters the receiver, which the next
      // assertion checks.
      r.onReceive(app, i);
      assertNotNull(ShadowToast.getLatestToast());
      assertTrue(shadowOf(app).getRegisteredReceivers().stream().noneMatch(w -> w.broadcastReceiver == r));
   }

   @Test
   public void mimeTypes() {
      assertEquals("application/pdf", MimeUtils.getMimeType(new File("a.pdf")));
      // An unknown extension gives an empty string, not null.
      assertEquals("", MimeUtils.getMimeType(new File("a.zzz")));
      assertTrue(MimeUtils.isInExternalStorage(new File(app.getExternalFilesDir(null), "x")));
   }

   @Test
   public void streamPastByteOrderMark() throws Exception {
      File f = new File(app.getFilesDir(), "bom.txt");
      // The three UTF-8 byte-order mark bytes come before "ab". openStream skips them and reports
      // the mark in the holder's single preset slot.
      Files.write(f.toPath(), new byte[] {(byte) 0xEF, (byte) 0xBB, (byte) 0xBF, 'a', 'b'});
      ResultHolder<ByteOrderMark> holder = new ResultHolder<>();
      holder.values = new ByteOrderMark[1];
      assertEquals("ab", new String(StreamUtils.readBytes(StreamUtils.openStream(f, holder))));
      assertSame(ByteOrderMark.UTF_8, holder.values[0]);
      // The bytes 0xFE 0xFF at the start identify UTF-16 big-endian.
      assertSame(ByteOrderMark.UTF_16BE, new BomInputStream(new ByteArrayInputStream(new byte[] {-2, -1, 0, 0x41})).bom);
   }

   @Test
   public void copyAndCloseQuietly() throws Exception {
      byte[] data = new byte[10000];
      // The last byte is set to 7, so any tail the copy loses would show up in the comparison.
      data[9999] = 7;
      File f = new File(app.getFilesDir(), "copy.bin");
      StreamUtils.copyToFile(new ByteArrayInputStream(data), f);
      assertArrayEquals(data, Files.readAllBytes(f.toPath()));
      // Neither a null stream nor a close that throws may propagate out of closeQuietly.
      StreamUtils.closeQuietly(null);
      StreamUtils.closeQuietly(new InputStream() {
         public int read() { return -1; }
         public void close() throws IOException { throw new IOException(); }
      });
   }

   @Test
   public void paths() {
      // With flags 2 | 8 the result joins the directory and the extension, dropping the name c.
      assertEquals("/a/b/.txt", FileUtils.splitPath("/a/b/c.txt", 2 | 8));
      assertEquals("a/", FileUtils.ensureTrailingSeparator("a"));
   }

   @Test
   public void base64() {
      assertEquals("TWFu", new String(Base64.encode("Man".getBytes())));
      // Two input bytes give one padding character; input without its padding, as in the next
      // line, is rejected with IOException.
      assertEquals("TWE=", new String(Base64.encode("Ma".getBytes())));
      assertEquals("Ma", new String(Base64Decoder.decodeBase64("TWE=".getBytes())));
      assertThrows(IOException.class, () -> Base64Decoder.decodeBase64("TWE".getBytes()));
   }

   @Test
   public void hex() {
      assertArrayEquals(new byte[] {0x0A, (byte) 0xFF}, StringCodec.fromHex("0a ff", 1, 0x200));
      // With 2-byte units each unit is read little-endian, so "0aff" yields FF then 0A.
      assertArrayEquals(new byte[] {(byte) 0xFF, 0x0A}, StringCodec.fromHex("0aff", 2, 0));
      // the bytes past the last whole unit come one by one
      assertArrayEquals(new byte[] {1, 2, 3, 4, 5, 6}, StringCodec.fromHex("04030201 05 06", 4, 0));
      // The call with unit size 3 on "00" throws WDException.
      assertThrows(WDException.class, () -> StringCodec.fromHex("00", 3, 0));
   }

   @Test
   public void littleEndianRoundTrip() {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      LittleEndianOutputStream w = new LittleEndianOutputStream(out, 0, 9);
      w.writeInt(7);
      w.writeDouble(2.5);
      w.writeByte('h');
      w.writeByte(0);
      byte[] b = out.toByteArray();
      // The first eight bytes written are the two little-endian ints 8 and 9.
      assertArrayEquals(new byte[] {8, 0, 0, 0, 9, 0, 0, 0}, java.util.Arrays.copyOf(b, 8));
      LittleEndianInputStream r = new LittleEndianInputStream(b);
      assertEquals(7, r.readInt());
      assertEquals(2.5, r.readDouble(), 0);
      // Values come back in write order, and the zero byte written after 'h' ends the C string.
      assertEquals("h", r.readCString());
   }

   @Test
   public void localeAndCharsetCodes() {
      assertEquals(5, CharsetMapping.localeCode(Locale.FRANCE));
      assertEquals(3, CharsetMapping.localeCode(Locale.US));
      assertEquals(3, CharsetMapping.convertCode(2));
      // A code of -1 falls back to the JVM's default charset name, and an unknown name gives 127.
      assertEquals(Charset.defaultCharset().name(), CharsetMapping.getCharsetName(-1));
      assertEquals(127, CharsetMapping.charsetCode("x"));
   }

   @Test
   public void lengthPrefixedStrings() {
      // The length is a 4-byte big-endian count that includes the trailing zero: 4 gives "abc", 1
      // gives "", and 0 gives null.
      assertEquals("abc", new StringDataInput(new byte[] {0, 0, 0, 4, 'a', 'b', 'c', 0}).readString());
      assertEquals("", new StringDataInput(new byte[] {0, 0, 0, 1, 0}).readString());
      assertNull(new StringDataInput(new byte[] {0, 0, 0, 0}).readString());
   }

   @Test
   public void ids() {
      String id = IdGenerator.generateId(1);
      // 36 characters plus the two braces make 38; mode 0 returns the bare 36.
      assertTrue(id.length() == 38 && id.startsWith("{") && id.endsWith("}"));
      assertEquals(36, IdGenerator.generateId(0).length());
   }

   @Test
   public void dequesAndMaps() {
      FloatDeque d = new FloatDeque(4);
      for (int i = 1; i <= 5; i++) {
         d.add(i);
      }
      // The deque grows past its initial capacity of 4, so the fifth value sits at index 4 and
      // index 5 is out of bounds.
      assertEquals(5f, d.get(4), 0);
      assertThrows(ArrayIndexOutOfBoundsException.class, () -> d.get(5));
      NormalizedMap<Integer> m = new NormalizedMap<>(5);
      m.put("Élan", 1);
      // Keys are folded for case and accents, so "Élan" is found as "elan".
      assertEquals(Integer.valueOf(1), m.get("elan"));
   }

   @Test
   public void smallUtilities() throws IOException {
      SkipInputStream s = new SkipInputStream(new byte[10]);
      // A negative skip moves nothing, and a skip past the end stops at the 6 bytes left.
      assertEquals(0, s.skip(-3));
      assertEquals(4, s.skip(4));
      assertEquals(6, s.skip(100));
      assertTrue(MathUtil.approxEquals(0.1 + 0.2, 0.3));
   }

   public static class Projet extends GWDPBN_BOSCO {
      /**
       * Static, so the count made inside the job service is visible to the test.
       */
      public static int runs;

      public void compter() {
         runs++;
      }
   }

   private static JobParameters job(int id, String procedure) {
      // JobParameters has no public constructor, so the shadow creates one and reflection sets its
      // id and extras, with the procedure name stored under BackgroundTask.STRINGS[1].
      JobParameters p = Shadow.newInstanceOf(JobParameters.class);
      PersistableBundle extras = new PersistableBundle();
      extras.putString(BackgroundTask.STRINGS[1], procedure);
      ReflectionHelpers.setField(p, "jobId", id);
      ReflectionHelpers.setField(p, "extras", extras);
      return p;
   }

   @Test
   public void backgroundJobRunsProcedure() {
      // Runs AsyncTask work inline, so idling the main looper alone completes the job.
      ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
      AppRuntime.instance.project = new Projet();
      WDBackgroudTaskScheduler.BackgroundTaskService service = Robolectric.setupService(WDBackgroudTaskScheduler.BackgroundTaskService.class);
      assertTrue(service.onStartJob(job(1, "compter")));
      shadowOf(Looper.getMainLooper()).idle();
      assertEquals(1, Projet.runs);
      assertTrue(((ShadowJobService) Shadow.extract(service)).getIsJobFinished());
      // Job 3 is scheduled first, so the check below shows that a job naming an unknown procedure
      // is removed from the scheduler without running anything.
      WDBackgroudTaskScheduler.getJobScheduler().schedule(new JobInfo.Builder(3, new ComponentName(app, WDBackgroudTaskScheduler.BackgroundTaskService.class)).setOverrideDeadline(1000).build());
      service.onStartJob(job(3, "inconnue"));
      shadowOf(Looper.getMainLooper()).idle();
      assertNull(WDBackgroudTaskScheduler.getJobScheduler().getPendingJob(3));
      assertEquals(1, Projet.runs);
   }

   @Test
   public void retryOnceOnLowMemory() {
      SafeTask<Integer> t = new SafeTask<Integer>() {
         int calls;

         public Integer call() {
            if (calls++ == 0) {
               // Only the first call throws OutOfMemoryError; the single retry returns 7.
               throw new OutOfMemoryError();
            }
            return 7;
         }
      };
      t.run();
      assertEquals(Integer.valueOf(7), t.getResult());
   }

   @Test
   public void lruCacheEvictsLeastRecent() {
      LruCache<String, String> c = new LruCache<String, String>(2) {
         // Each entry weighs 1, so the cache holds two entries.
         public int sizeOf(String k, String v) {
            return 1;
         }
      };
      c.put("a", "A");
      c.put("b", "B");
      // Reading "a" makes it the most recent entry, so putting "c" evicts "b" instead.
      c.get("a");
      c.put("c", "C");
      assertNull(c.get("b"));
      assertEquals("A", c.get("a"));
      assertEquals("C", c.get("c"));
   }

   @Test
   public void streamOverNativeHandle() throws IOException {
      // The stream is looked up by handle 5 in a shared static map, and it is removed at the end
      // so later tests don't find it.
      WDJNIHelper.streams.put(5L, new ByteArrayInputStream("abc".getBytes()));
      JniInputStream in = new JniInputStream(5);
      byte[] b = new byte[8];
      assertEquals("abc", new String(b, 0, in.read(b, 0, 8)));
      // After the three bytes of "abc" the stream reports -1.
      assertEquals(-1, in.read());
      WDJNIHelper.streams.remove(5L);
   }

   @Test
   public void deviceFacts() {
      assertTrue(DeviceUtil.isSdkAtLeast(ApiLevel.JELLY_BEAN));
      // Starting the application sets up the log tag that DeviceUtil.log then writes under.
      AppRuntime.instance.startApplication(false);
      DeviceUtil.log("x", Log.INFO);
      assertEquals("x", ShadowLog.getLogsForTag("Bosco_Biblio_Mali").get(0).msg);
   }
}
