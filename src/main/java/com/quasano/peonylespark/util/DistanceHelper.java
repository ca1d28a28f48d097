/*
 * Formats distances, heights and weights for display, in metric units unless the default locale's
 * ISO3 country is USA, and then in yards or miles, feet and inches, or pounds. The imperial height
 * and weight paths use lookup tables built on first use, keyed by whole centimetres 100 to 249 and
 * whole kilograms 30 to 199. The reverse maps are public static fields filled by the same
 * builders.
 */
package com.quasano.peonylespark.util;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DistanceHelper {

    public static Map<Integer, String> cm2ft = null;
    public static Map<String, Integer> ft2cm = null;

    public static Map<Integer, Integer> lb2kg = null;
    public static Map<Integer, Integer> kg2lb = null;

	public static String getDistance(double distance) {
        String distanceStr = "";
        // Distance is in metres: under 1000 gives whole metres, under 10000 one-decimal
        // kilometres, and above that whole kilometres, so 1500 gives 1.5km.
        boolean useSI = !Locale.getDefault().getISO3Country().equalsIgnoreCase("USA");
		if (useSI) {
			if (distance < 1000) {
				distanceStr = String.format(Locale.ENGLISH, "%.00fm", distance);
			} else if (distance < 10000){
				distanceStr = String.format(Locale.ENGLISH, "%.01fkm", distance / 1000.0);
			} else {
                distanceStr = String.format(Locale.ENGLISH, "%.00fkm", distance / 1000.0);
            }
		} else {
			// The cut-offs are about one and ten miles: 1000 m gives 1094yd and 5000 m gives
			// 3.1mi.
			if (distance < 1610) {
				distanceStr = String.format(Locale.ENGLISH, "%.00fyd", distance / 0.9144);
			} else if (distance < 16100) {
                distanceStr = String.format(Locale.ENGLISH, "%.01fmi", distance / 1609.344);
            } else {
                distanceStr = String.format(Locale.ENGLISH, "%.00fmi", distance / 1609.344);
            }
		}
        return distanceStr;
	}

    public static String ConvertHeight(int height) {
        String heightStr = "";
        boolean useCM = !Locale.getDefault().getISO3Country().equalsIgnoreCase("USA");
        if (useCM) {
            heightStr = String.format("%dcm", height);
        } else {
            // Heights of 100 cm or less skip the table; 180 cm gives 70 inches, shown as 5'10ft.
            if (height <= 100) {
                heightStr = "0ft";
            } else {
                initHeightDic();
                heightStr = String.format("%sft", cm2ft.get(height));
            }
        }
        return heightStr;
    }

    public static String ConvertWeightWithoutSub(int weight) {
        String weightStr = "";
        boolean useKG = !Locale.getDefault().getISO3Country().equalsIgnoreCase("USA");
        if (useKG) {
            weightStr = String.format("%d", weight);
        } else {
            // Weights of 30 kg or less skip the table; 70 kg looks up 154.
            if (weight <= 30) {
                weightStr = "0";
            } else {
                initWeightDic();
                weightStr = String.format("%d", kg2lb.get(weight));
            }
        }
        return weightStr;
    }

    public static String ConvertWeight(int weight) {
        String weightStr = "";
        boolean useKG = !Locale.getDefault().getISO3Country().equalsIgnoreCase("USA");
        if (useKG) {
            weightStr =  String.format("%dkg", weight);
        } else {
            if (weight <= 30) {
                weightStr = "0lb";
            } else {
                initWeightDic();
                weightStr = String.format("%dlbs", kg2lb.get(weight));
            }
        }
        return weightStr;
    }

    /**
     * Builds both height maps together, guarded only by cm2ft being null.
     */
    private static void initHeightDic() {
        if (cm2ft == null) {
            cm2ft = new HashMap<Integer, String>();
            ft2cm = new HashMap<String, Integer>();
            int startInches = 30;
            for (int cm = 100; cm < 250; cm++) {
                // Inches are truncated, so 100 cm gives 39.37, then 39, shown as 3'3.
                int inches = (int)(cm / 30.48 * 12.0);
                String feetInche = String.format("%d'%d",inches / 12, inches % 12);
                cm2ft.put(cm, feetInche);
                // The loop runs only once inches passes startInches, so each feet-inch string
                // keeps the smallest cm that produced it; 101 cm also gives 39 inches and does not
                // overwrite 100.
                for (; startInches <=inches ; startInches++) {
                    ft2cm.put(feetInche, cm);
                }
            }
        }
    }

    private static void initWeightDic() {
        if (lb2kg == null) {
            lb2kg = new HashMap<Integer, Integer>();
            kg2lb = new HashMap<Integer, Integer>();
            int startLbs = 66;
            for (int kg = 30; kg < 200; kg++) {
                // Truncated pounds: 30 kg gives 66 and 31 kg gives 68, so the inner loop maps 67
                // and 68 to 31, giving each pound the first kilogram that reaches it.
                int lbs = (int) (kg / 0.45359237);
                kg2lb.put(kg, lbs);
                for (; startLbs <= lbs; startLbs++) {
                    lb2kg.put(startLbs, kg);
                }
            }
        }
    }
}
