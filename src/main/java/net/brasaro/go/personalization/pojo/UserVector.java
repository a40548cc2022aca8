/*
 * Holds a user's profile as two parts, a continuous and a discrete descriptor, and maps them to
 * and from JSON under the keys "continuous" and "discrete". Jackson creates instances through the
 * no-argument constructor and fills them through the annotated setters, while other code can build
 * one directly with both parts. Unknown JSON keys are skipped rather than failing the read.
 * Equality and hashing cover both descriptors, so two vectors match only when each pair of
 * descriptors matches.
 */
package net.brasaro.go.personalization.pojo;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserVector {

    @JsonProperty("continuous")
    private ContinuousDescriptor mContinuousDescriptor;

    @JsonProperty("discrete")
    private DiscreteDescriptor mDiscreteDescriptor;

    /**
     * Left empty so Jackson can create the object before setting its fields; both descriptors stay
     * null until a setter or JSON value fills them.
     */
    public UserVector() {
        // jackson
    }

    public UserVector(ContinuousDescriptor continuousDescriptor, DiscreteDescriptor
            discreteDescriptor) {
        this.mContinuousDescriptor = continuousDescriptor;
        this.mDiscreteDescriptor = discreteDescriptor;
    }

    @JsonProperty("continuous")
    public ContinuousDescriptor getContinuousDescriptor() {
        return mContinuousDescriptor;
    }

    @JsonProperty("continuous")
    public void setContinuousDescriptor(ContinuousDescriptor continuousDescriptor) {
        this.mContinuousDescriptor = continuousDescriptor;
    }

    @JsonProperty("discrete")
    public DiscreteDescriptor getDiscreteDescriptor() {
        return mDiscreteDescriptor;
    }

    @JsonProperty("discrete")
    public void setDiscreteDescriptor(DiscreteDescriptor discreteDescriptor) {
        this.mDiscreteDescriptor = discreteDescriptor;
    }

    @Override
    @JsonIgnore
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
        // UserVector, even with the same descriptors.
        if (o == null || getClass() != o.getClass()) return false;

        UserVector that = (UserVector) o;

        // Null-tolerant comparison: two null descriptors count as equal, while a null and a
        // non-null descriptor never do.
        if (mContinuousDescriptor != null ? !mContinuousDescriptor.equals(that.mContinuousDescriptor)
                : that.mContinuousDescriptor != null) return false;
        return mDiscreteDescriptor != null ? mDiscreteDescriptor.equals(that.mDiscreteDescriptor)
                : that.mDiscreteDescriptor == null;

    }

    @Override
    @JsonIgnore
    public int hashCode() {
        // Combines the two descriptor hashes as 31 * continuous + discrete, with 0 standing in for
        // a null; for example hashes 2 and 5 give 67, and two null descriptors give 0, so vectors
        // that are equal always hash alike.
        int result = mContinuousDescriptor != null ? mContinuousDescriptor.hashCode() : 0;
        result = 31 * result + (mDiscreteDescriptor != null ? mDiscreteDescriptor.hashCode() : 0);
        return result;
    }

    @Override
    @JsonIgnore
    public String toString() {
        return "UserVector{" +
                "mContinuousDescriptor=" + mContinuousDescriptor +
                ", mDiscreteDescriptor=" + mDiscreteDescriptor +
                '}';
    }
}
