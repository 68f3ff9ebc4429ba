// Stand-in for the Google Mobile Ads SDK's request configuration (not the real SDK): a is the
// child-directed tag, b the under-age tag; -1 leaves a tag unset.
package a2;

public final class p {
    public int a = -1;
    public int b = -1;
}
