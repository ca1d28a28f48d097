package com.quasano.peonylespark.util;

/**
 * Base of the app's list and page fragments: the request a subclass keeps in requestHandle is
 * cancelled when the fragment is destroyed (AnalysisFragment does that, and reports page views).
 */
public class CancelableFragment extends AnalysisFragment {
}
