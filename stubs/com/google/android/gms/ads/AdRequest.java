// Stand-in for the ads SDK's AdRequest: only the members Men_Suit_Activity calls.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
