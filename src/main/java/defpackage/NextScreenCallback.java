/*
 * Callback interface with one no-argument method, onNext; each implementer decides what it does.
 */
package defpackage;

public interface NextScreenCallback {
    void onNext();
}
