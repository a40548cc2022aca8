/*
 * Turns an analytics context map into a UserVector as an RxJava mapping function, so it can be
 * used directly in an Observable map step.
 */
package net.brasaro.go.personalization.rx;

import java.util.HashMap;

import net.brasaro.go.personalization.modeller.ContinuousUserModeller;
import net.brasaro.go.personalization.modeller.DiscreteUserModeller;
import net.brasaro.go.personalization.pojo.UserVector;

import rx.functions.Func1;

public class AnalyticsContextMapper implements Func1<HashMap<String, Object>, UserVector> {

    private final ContinuousUserModeller mContinuousUserModeller;
    private final DiscreteUserModeller mDiscreteUserModeller;

    public AnalyticsContextMapper(ContinuousUserModeller continuousUserModeller, DiscreteUserModeller
            discreteUserModeller) {

        this.mContinuousUserModeller = continuousUserModeller;
        this.mDiscreteUserModeller = discreteUserModeller;
    }

    @Override
    public UserVector call(HashMap<String, Object> context) {
        // Both modellers receive the same map instance, continuous first because Java evaluates
        // arguments left to right, so any change the continuous modeller makes to the map is seen
        // by the discrete one.
        return new UserVector(mContinuousUserModeller.apply(context), mDiscreteUserModeller.apply(context));
    }
}
