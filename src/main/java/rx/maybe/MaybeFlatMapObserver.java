/*
 * Flat-maps a Maybe. The upstream success goes through the mapper to a MaybeSource, which is
 * subscribed with an inner observer, while completion and errors pass straight downstream. The
 * upstream subscription lives in a field and the inner one in the AtomicReference base; dispose
 * clears both.
 */
package rx.maybe;

import io.reactivex.rxjava3.core.MaybeObserver;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

import j$.util.Objects;

import java.util.concurrent.atomic.AtomicReference;

public final class MaybeFlatMapObserver
extends AtomicReference
implements MaybeObserver, Disposable {
    public final MaybeObserver downstream;
    public final Function mapper;
    /**
     * Set once in onSubscribe and disposed together with the inner subscription in dispose.
     */
    public Disposable upstream;

    public MaybeFlatMapObserver(MaybeObserver maybeObserver, Function function) {
        this.downstream = maybeObserver;
        this.mapper = function;
    }

    @Override
    public final void dispose() {
        DisposableHelper.dispose(this);
        this.upstream.dispose();
    }

    @Override
    public final boolean isDisposed() {
        // Only the inner reference is checked, so this reports disposed once dispose has run.
        return DisposableHelper.isDisposed((Disposable)this.get());
    }

    @Override
    public final void onComplete() {
        this.downstream.onComplete();
    }

    @Override
    public final void onError(Throwable throwable) {
        this.downstream.onError(throwable);
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        // validate rejects a second subscription, so downstream gets onSubscribe only once.
        if (!DisposableHelper.validate(this.upstream, disposable)) return;
        this.upstream = disposable;
        this.downstream.onSubscribe(this);
    }

    @Override
    public final void onSuccess(Object object) {
        MaybeSource maybeSource;
        try {
            Object t = this.mapper.apply(object);
            Objects.requireNonNull(t, "The mapper returned a null MaybeSource");
            maybeSource = (MaybeSource)t;
        }
        catch (Throwable throwable) {
            Exceptions.throwIfFatal(throwable);
            // Mapper failures or a null MaybeSource go downstream as errors; fatal throwables are
            // rethrown instead.
            this.downstream.onError(throwable);
            return;
        }
        // A dispose during mapping prevents subscribing the inner source.
        if (this.isDisposed()) return;
        maybeSource.subscribe(new InnerMaybeObserver(this, 1));
    }
}
