package com.quasano.peonylespark.pay;

import android.content.Context;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.util.TimeHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The result string of an Alipay payment, in Alipay's form resultStatus={code};memo={text};result={order}.
 * Only status 9000 means paid.
 */
public class PayResult {
    private static final Pattern FIELD = Pattern.compile("(\\w+)=\\{(.*?)\\}(?=;|$)");

    private String resultStatus = "";
    private String memo = "";

    public PayResult(String raw) {
        if (raw == null) {
            return;
        }
        Matcher m = FIELD.matcher(raw);
        while (m.find()) {
            switch (m.group(1)) {
                case "resultStatus":
                    resultStatus = m.group(2);
                    break;
                case "memo":
                    memo = m.group(2);
                    break;
                default:
                    break;
            }
        }
    }

    public boolean isSuccess() {
        return "9000".equals(resultStatus);
    }

    /** Text for the status; with a server timestamp (seconds) the order's time is added. */
    public String getResultMessage(Context context, long serverTimestamp) {
        String text;
        switch (resultStatus) {
            case "9000":
                text = context.getString(R.string.payment_success);
                break;
            case "8000":
                text = context.getString(R.string.pay_result_processing);
                break;
            case "6001":
                text = context.getString(R.string.pay_result_cancelled);
                break;
            case "6002":
                text = context.getString(R.string.pay_result_network);
                break;
            default:
                text = memo.isEmpty() ? context.getString(R.string.pay_result_failed) : memo;
                break;
        }
        if (serverTimestamp > 0) {
            text += "\n" + context.getString(R.string.pay_result_order_time,
                    TimeHelper.getDateTimeToString(serverTimestamp * 1000));
        }
        return text;
    }
}
