package app.nfc;

public class FinishActivityRunnable implements Runnable {
    public final PushCompleteCallback owner;

    public FinishActivityRunnable(PushCompleteCallback pushCompleteCallback) {
        this.owner = pushCompleteCallback;
    }

    @Override
    public void run() {
        if (!this.owner.activity.isFinishing()) {
            this.owner.activity.setResult(-1);
            this.owner.activity.finish();
        }
    }
}
