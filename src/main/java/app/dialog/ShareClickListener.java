/*
 * Handles the confirm click of a report dialog. If the checkbox is ticked, it builds a send intent
 * from the report map, the optional screenshot URI, the subject and the formatted body. It opens a
 * chooser only when at least one activity can handle that intent. Whether or not it shares, it
 * always saves the checkbox state and subject to the app preferences, dismisses the dialog and
 * starts the runtime shutdown. Every action, extra key, type and text template comes from the
 * constants array, which is decoded once when the class loads.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.CheckBox;

import app.activity.ActivityProvider;
import app.codec.StringUtils;
import app.messages.MessageFormatter;
import app.error.report.data.ReportField;
import app.error.report.data.ReportMap;
import app.runtime.AppRuntime;

import app.strings.StringDecoder;

import fr.pcsoft.wdjava.ui.dialogue.WDMsgBoxManagerImpl;

import java.util.List;

/// 勾选时通过选择器发送报告的点击事件
public class ShareClickListener implements DialogInterface.OnClickListener {

    // 运行时解码的字符串常量
    public static final String[] constants = {decrypt(toChars("")),
            decrypt(toChars("")), decrypt(toChars("")),
            decrypt(toChars("")), decrypt(toChars("")),
            decrypt(toChars("")), decrypt(toChars("")),
            decrypt(toChars("")), decrypt(toChars("")),
            decrypt(toChars(""))};

    public final ReportMap shareInfo;
    public final CheckBox checkBox;
    public final String subject;
    public final Dialog host;
    public final String body;

    public ShareClickListener(WDMsgBoxManagerImpl manager, CheckBox checkBox, ReportMap shareInfo, String subject, String body, Dialog host) {
        this.checkBox = checkBox;
        this.shareInfo = shareInfo;
        this.subject = subject;
        this.body = body;
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Sharing happens only when the box is ticked. The preference save, dismiss and shutdown
        // below run on every click.
        if (checkBox.isChecked()) {
            Intent intent = new Intent();
            intent.setAction(constants[0]);
            // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is
            // not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // 附件的 URI
            String screenshotFile = shareInfo.getField(ReportField.SCREENSHOT);
            // 非空时传入附件
            if(!StringUtils.isEmpty(screenshotFile)) {
                // The screenshot field is treated as a URI string. It is attached only when
                // non-empty, so reports without a screenshot send text only.
                intent.putExtra(constants[6], Uri.parse(screenshotFile));
            }
            // 传入报告内容
            intent.putExtra(constants[1], shareInfo.toString());
            // 选择器标题
            String sendReportTitle = MessageFormatter.format(constants[2]);
            intent.setType(constants[9]);
            // subject 非空时才附加
            if(!StringUtils.isEmpty(subject)) {
                // The subject is wrapped in a one-element String array, because this extra is
                // passed as an array.
                intent.putExtra(constants[8], new String[] { subject });
            }
            // The body is not sent raw. It is inserted into the template at constants[7] by
            // MessageFormatter.
            intent.putExtra(constants[3], MessageFormatter.format(constants[7], body));
            // 通过PackageManager 对象查询Intent所对应的Activity列表
            PackageManager packageManager = AppRuntime.instance.getPackageManagerRef();
            // Listing the matching activities first keeps the code from launching a chooser that
            // no app can answer. If the list is null or empty, nothing opens, but the click still
            // goes on to save and shut down.
            List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (list != null && !list.isEmpty()) {
                ActivityProvider.startActivity(Intent.createChooser(intent, sendReportTitle), host.getContext());
            }
        }
        SharedPreferences.Editor editor = AppRuntime.instance.getPreferences().edit();
        // 保存复选框状态和 subject
        editor.putBoolean(constants[5], checkBox.isChecked());
        editor.putString(constants[4], subject);
        // commit() writes synchronously, so the checkbox state and subject are stored before
        // onShutdown runs on the next lines.
        editor.commit();
        dialog.dismiss();
        // Shutdown comes last, after the preferences are persisted and the dialog is dismissed.
        AppRuntime.instance.onShutdown(false);
    }

    /// 字符数组解密
    public static String decrypt(char[] array) {
        // Decoding overwrites the passed array in place. The key repeats every five positions:
        // index 0 and index 5 both use 53, and index 4 uses 116.
        for (int i = 0, count = array.length; count > i; i++) {
            char value = array[i];
            int key;
            switch (i % 5) {
                case 0:
                    key = 53;
                    break;
                case 1:
                    key = 14;
                    break;
                case 2:
                    key = 4;
                    break;
                case 3:
                    key = 3;
                    break;
                default:
                    key = 116;
                    break;
            }
            char newValue = (char) (value ^ key);
            array[i] = newValue;
        }
        // The XOR-ed characters are handed to StringDecoder for the final conversion to a String.
        return StringDecoder.decode(array);
    }

    /// 字符串转字符数组，长度为 1 时先对首个字符异或
    public static char[] toChars(String value) {
        char[] array = value.toCharArray();
        // Only a single-character array gets this extra XOR with 0x74 before decrypt. Longer
        // arrays come back unchanged.
        if (array.length == 1) {
            array[0] ^= 0x74;
        }
        return array;
    }
}
