package app.storage;

import app.runtime.BaseCallback;

/**
 * Callback registered by XmlStorage that flushes the storage when it runs.
 */
public class FlushCallback extends BaseCallback {
   // Owning XML storage instance.
   public final XmlStorage owner;

   public FlushCallback(XmlStorage storage) {
      this.owner = storage;
   }

   @Override
   public void onFinish() {
      this.owner.flush();
   }
}
