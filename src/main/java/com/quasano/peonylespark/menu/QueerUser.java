/*
 * Holds one user entry from the queers response; QueersResponseHandler fills its public fields
 * directly from JSON and keeps it in QueersFragment.items.
 */
package com.quasano.peonylespark.menu;

public class QueerUser {
    public int age;
    public double distance;
    public double longitude;
    public double latitude;
    public String avatar;
    public String description;
    public String userId;
    public int degree;
    public int verify;

    public int weight;
    public int height;
    public int income;
    public String nickname;
    
    public int isVip;
    /**
     * The fragment whose request created this entry.
     */
    final QueersFragment fragment;
    
    public QueerUser(QueersFragment fragment){
        this.fragment = fragment;
    }
}
