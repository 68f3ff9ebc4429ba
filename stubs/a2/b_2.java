// Stand-in for the Google Mobile Ads SDK's ad formats (not the real SDK).
package a2;

public enum b_2 {
    BANNER
}
