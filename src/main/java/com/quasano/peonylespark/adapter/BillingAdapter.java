/*
 * Lists purchase plans as rows showing title, price per month, total price and a discount measured
 * against a base monthly price. The constructor takes that base from the last plan in the list and
 * stores it in a static field, so every instance shares it. getView reads a month count from the
 * product id, divides the plan price by it and compares the result with the base.
 */
package com.quasano.peonylespark.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.billing.SkuDetails;

import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BillingAdapter extends BaseAdapter {
    private List<SkuDetails> plans;
    private Context context;
    /**
     * Default used until a constructor receives a non-empty plan list.
     */
    public static double basePrice = 6.0;

    public BillingAdapter(Context context, List<SkuDetails> plans) {
        this.context = context;
        this.plans = plans;
        if ( this.plans != null && this.plans.size() > 0) {
            basePrice = this.plans.get(this.plans.size()-1).getPriceValue();
        }
    }
    
    /**
     * Takes the first run of digits in the product id as the month count, e.g. "gold_12" gives 12;
     * with no digits it returns 1, and a digit run too large for an int makes parseInt throw.
     */
    private int parseMonths(String productId) {
        int months = 1;
        Matcher matcher = Pattern.compile("\\d+").matcher(productId);
        if (matcher.find()) {
            months = Integer.parseInt(productId.substring(matcher.start(), matcher.end()));
        }
        
        return months;
    }
    
    public SkuDetails getPlan(int position) {
        return plans.get(position);
    }

    @Override
    public int getCount() {
        return plans.size();
    }

    @Override
    public Object getItem(int position) {
        return getPlan(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView==null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.elem_purchase_plan, null);
        }
        
        SkuDetails plan = getPlan(position);
        TextView title = (TextView)convertView.findViewById(R.id.title);
        title.setText(plan.getTitle()+",");

        // compute price per month
        int months = parseMonths(plan.getProductId());
        double pricePerMonth = plan.getPriceValue()/months;
        
        TextView perMonth = (TextView)convertView.findViewById(R.id.perMonth);
        // Locale.ENGLISH keeps a dot as the decimal separator: a 30.0 plan over 6 months prints "
        // 5.0/m".
        perMonth.setText(context.getString(R.string.month_price)+String.format(Locale.ENGLISH, " %.1f/m", pricePerMonth));
        
        TextView price = ((TextView)convertView.findViewById(R.id.price));
        price.setText(context.getString(R.string.total_price)+" "+plan.getPrice());
        
        TextView discount = (TextView)convertView.findViewById(R.id.discount);
        // With basePrice 6.0 and 5.0 per month this is about 16.7, shown as 16% after the int
        // cast; 5% or less hides the label, and INVISIBLE keeps its space in the row.
        double percentage = (basePrice-pricePerMonth)*100/basePrice;
        if (percentage<=5.0) {
            discount.setVisibility(View.INVISIBLE);
        } else {
            discount.setVisibility(View.VISIBLE);
            discount.setText(context.getString(R.string.discount)+" "+((int)percentage)+"%");
        }
        
        return convertView;
    }

}
