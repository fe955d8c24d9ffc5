/*
 * Single MaybeObserver class covering two operators, chosen by kind. It keeps its current
 * subscription in the AtomicReference base, which dispose and isDisposed act on. Signals flow from
 * upstream into onSubscribe and onSuccess/onError/onComplete, then either go straight to the
 * downstream observer or through a source obtained from the mapper, which is subscribed with an
 * inner observer.
 */
package rx.maybe;

import io.reactivex.rxjava3.core.MaybeObserver;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

import j$.util.Objects;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Kind 0 maps each success to a SingleSource; any other kind resumes with the
 * MaybeSource returned by the mapper when an error arrives.
 */
public final class MaybeFallbackObserver
extends AtomicReference
implements MaybeObserver, Disposable {
    /**
     * 0 selects the success-to-SingleSource path; every other value selects the error-fallback
     * path.
     */
    public final int kind;
    public final MaybeObserver downstream;
    public final Function mapper;

    public MaybeFallbackObserver(int n, MaybeObserver maybeObserver, Function function) {
        super();
        this.kind = n;
        this.downstream = maybeObserver;
        this.mapper = function;
    }

    @Override
    public final void dispose() {
        // dispose, isDisposed, onComplete and onSubscribe behave the same for both kinds.
        switch (this.kind) {
            default: {
                DisposableHelper.dispose(this);
                return;
            }
            case 0: 
        }
        DisposableHelper.dispose(this);
    }

    @Override
    public final boolean isDisposed() {
        switch (this.kind) {
            default: {
                return DisposableHelper.isDisposed((Disposable)this.get());
            }
            case 0: 
        }
        return DisposableHelper.isDisposed((Disposable)this.get());
    }

    @Override
    public final void onComplete() {
        switch (this.kind) {
            default: {
                this.downstream.onComplete();
                return;
            }
            case 0: 
        }
        this.downstream.onComplete();
    }

    @Override
    public final void onError(Throwable object) {
        switch (this.kind) {
            default: {
                MaybeSource maybeSource;
                try {
                    // The mapper receives the error and must return the fallback source; a null
                    // result becomes a NullPointerException caught just below.
                    Object t = this.mapper.apply(object);
                    Objects.requireNonNull(t, "The resumeFunction returned a null MaybeSource");
                    maybeSource = (MaybeSource)t;
                }
                catch (Throwable throwable) {
                    // Fatal throwables are rethrown; otherwise downstream receives both the
                    // original error and the mapper's failure in one CompositeException.
                    Exceptions.throwIfFatal(throwable);
                    this.downstream.onError(new CompositeException(object, throwable));
                    return;
                }
                // Clears the stored upstream subscription without disposing it, so the fallback's
                // subscription can take its place.
                DisposableHelper.replace(this, (Disposable)null);
                maybeSource.subscribe(new observers.DelegatingObserver(this.downstream, this, 3));
                return;
            }
            case 0: 
        }
        this.downstream.onError(object);
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        switch (this.kind) {
            default: {
                // setOnce keeps only the first subscription, so downstream receives this observer
                // as its disposable exactly once.
                if (!DisposableHelper.setOnce(this, disposable)) return;
                this.downstream.onSubscribe(this);
                return;
            }
            case 0: 
        }
        if (!DisposableHelper.setOnce(this, disposable)) return;
        this.downstream.onSubscribe(this);
    }

    @Override
    public final void onSuccess(Object object) {
        switch (this.kind) {
            default: {
                // On the fallback path successes pass straight through unchanged.
                this.downstream.onSuccess(object);
                return;
            }
            case 0: 
        }
        SingleSource singleSource;
        try {
            // Kind 0 maps the success to a SingleSource, and a null result is rejected as an
            // error.
            Object t = this.mapper.apply(object);
            Objects.requireNonNull(t, "The mapper returned a null SingleSource");
            singleSource = (SingleSource)t;
        }
        catch (Throwable throwable) {
            Exceptions.throwIfFatal(throwable);
            // For kind 0 onError simply forwards, so a mapper failure reaches downstream as a
            // plain error.
            this.onError(throwable);
            return;
        }
        // If downstream disposed while the mapper ran, the SingleSource is never subscribed.
        if (this.isDisposed()) return;
        singleSource.subscribe(new observers.InnerObserver(this, this.downstream, 8));
    }
}
