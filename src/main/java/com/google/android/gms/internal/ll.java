/*
 * Result callback whose untyped handler casts to lt and forwards to the typed one, which logs a
 * message and then calls i_ on its owner's e field.
 */
package com.google.android.gms.internal;

class ll implements ww {
    final lj a;

    ll(lj owner) {
        this.a = owner;
    }

    public void a(lt result) {
        tx.e("Releasing engine reference.");
        this.a.e.i_();
    }

    @Override
    public void a(Object result) {
        a((lt) result);
    }
}
