package app.image.effects;

import android.graphics.Bitmap;

import app.codec.SafeTask;

// Simple fallback task used when cloning a bitmap through a file fails:
// copies the bitmap into the given config and recycles the original.
public final class CopyBitmapTask extends SafeTask  {
    public final Bitmap original;
    public final Bitmap.Config config;

    @Override
    public Object call() {
        Bitmap bm = original.copy(config, true);
        original.recycle();
        return bm;
    }

    public CopyBitmapTask(Bitmap original, Bitmap.Config config) {
        this.original = original;
        this.config = config;
    }
}
