// Stand-in for the Tencent XG push SDK: a notification the push service showed
// (this stand-in shows none, so it never reports one).
package com.tencent.android.tpush;

public class XGPushShowedResult {
}
