/*
 * Builds an Observable that re-renders a template string each time the event bus carries a
 * DependentValueChangeEvent for one of the ids named in it. Ids are collected from all three
 * placeholder kinds. On a matching event the whole template is formatted again through the
 * DependentHandler of the current TotemFragment.
 */
package net.brasaro.totem.android.lib.util;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import net.brasaro.totem.android.lib.TotemFragment;
import net.brasaro.totem.android.lib.data.DependentHandler;
import net.brasaro.totem.android.lib.data.event.DependentValueChangeEvent;

import rx.Observable;
import rx.functions.Func1;

public class TotemDependentValueUtils {

    public static Observable<String> createDependentObservable(Context context, final String template) {
        // Held weakly so the long-lived bus subscription does not keep the Context reachable.
        final WeakReference<Context> contextWeakReference = new WeakReference<>(context);

        final List<String> ids = new ArrayList<>();
        ids.addAll(TotemCalculatedValueType.DEPENDENT.getValues(template));
        ids.addAll(TotemCalculatedValueType.INJECTED.getValues(template));
        ids.addAll(TotemCalculatedValueType.EXPRESSION.getValues(template));

        return TotemEventBus.INSTANCE.filter(DependentValueChangeEvent.class).filter(new Func1<DependentValueChangeEvent, Boolean>() {
            @Override
            public Boolean call(DependentValueChangeEvent dependentValueChangeEvent) {
                // The ids are stripped names, so an event id must be e.g. a.b to match ${@a.b}.
                return ids.contains(dependentValueChangeEvent.getId());
            }
        }).flatMap(new Func1<DependentValueChangeEvent, Observable<String>>() {
            @Override
            public Observable<String> call(DependentValueChangeEvent dependentValueChangeEvent) {
                TotemFragment totemFragment = TotemFragment.getInstance(contextWeakReference.get());
                DependentHandler dependentHandler = null;
                if (totemFragment != null) {
                    dependentHandler = totemFragment.getDependentHandler();
                }

                if (dependentHandler != null) {
                    return Observable.just(dependentHandler.format(template));
                } else {
                    // By Rx rules this error ends the subscription, so no later changes reach that
                    // subscriber.
                    return Observable.error(new Exception("Couldn't retrieve DependentHandler"));
                }

            }
        });
    }
}
