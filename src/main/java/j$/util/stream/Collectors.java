/*
 * Builds stream collectors from four functions and a set of characteristics. A supplier makes a
 * mutable container, the accumulator folds elements into it, the combiner joins partial
 * containers, and the finisher turns the container into the result. toList fills a list, while
 * groupingBy routes each element by key into a map of per-key downstream containers and merges
 * maps through mapMerger. The two summation helpers keep a compensated running sum in a double
 * array.
 */
package j$.util.stream;

import j$.util.Map$_EL;
import j$.util.Objects;
import j$.util.function.BiConsumer;
import j$.util.function.BinaryOperator;
import j$.util.function.Function;
import j$.util.function.Supplier;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Collectors {
    /**
     * Marks a collector whose container is already the final result, so the finisher can be
     * skipped.
     */
    static final Set<Collector.Characteristics> CH_ID = Collections.unmodifiableSet(EnumSet.of(Collector.Characteristics.IDENTITY_FINISH));

    static final Set<Collector.Characteristics> CH_NOID = Collections.emptySet();

    static class CollectorImpl implements Collector {
        private final BinaryOperator combiner;
        private final Set characteristics;
        private final Function finisher;
        private final BiConsumer accumulator;
        private final Supplier supplier;

        CollectorImpl(Supplier supplier, BiConsumer accumulator, BinaryOperator combiner, Function finisher, Set characteristics) {
            this.supplier = supplier;
            this.accumulator = accumulator;
            this.combiner = combiner;
            this.finisher = finisher;
            this.characteristics = characteristics;
        }

        /**
         * Supplies an identity finisher, so the container itself is the result; both callers in
         * this class pass CH_ID.
         */
        CollectorImpl(Supplier supplier, BiConsumer accumulator, BinaryOperator combiner, Set characteristics) {
            this(supplier, accumulator, combiner, Collectors.castingIdentity(), characteristics);
        }

        public BiConsumer accumulator() {
            return this.accumulator;
        }

        public Supplier supplier() {
            return this.supplier;
        }

        public BinaryOperator combiner() {
            return this.combiner;
        }

        public Function finisher() {
            return this.finisher;
        }

        public Set characteristics() {
            return this.characteristics;
        }
    }

    private static Function castingIdentity() {
        return i -> i;
    }

    public static Collector toList() {
        return new CollectorImpl(ArrayList::new, (list, element) -> ((List) list).add(element), (left, right) -> {
            ((List) left).addAll((List) right);
            return left;
        }, CH_ID);
    }

    /**
     * Folds every entry of the second map into the first and applies the merge function only to
     * keys that both maps hold. The first map is modified and returned.
     */
    private static BinaryOperator mapMerger(BinaryOperator mergeFunction) {
        return (m1, m2) -> {
            for (Map.Entry e : (Set<Map.Entry>) ((Map) m2).entrySet()) {
                Map$_EL.merge((Map) m1, e.getKey(), e.getValue(), mergeFunction);
            }
            return m1;
        };
    }

    /**
     * Kahan step: slot 0 holds the running sum and slot 1 the error lost by the last addition,
     * which is subtracted from the next value before it is added.
     */
    static double[] sumWithCompensation(double[] intermediateSum, double value) {
        double tmp = value - intermediateSum[1];
        double sum = intermediateSum[0];
        double velvel = sum + tmp;
        // (new sum - old sum) - tmp recovers the low-order bits that did not fit into the new sum,
        // ready to correct the next value.
        intermediateSum[1] = (velvel - sum) - tmp;
        intermediateSum[0] = velvel;
        return intermediateSum;
    }

    static double computeFinalSum(double[] summands) {
        double tmp = summands[0] - summands[1];
        // The plain, uncompensated sum is read from the array's last slot.
        double simpleSum = summands[summands.length - 1];
        // Adding infinities makes the compensation NaN. For one +infinity value the step gives a
        // sum of infinity and an error of (inf - 0) - inf = NaN, so the infinite plain sum is
        // returned instead.
        if (Double.isNaN(tmp) && Double.isInfinite(simpleSum)) {
            return simpleSum;
        }
        return tmp;
    }

    public static Collector groupingBy(Function function) {
        return groupingBy(function, toList());
    }

    public static Collector groupingBy(Function classifier, Collector downstream) {
        return groupingBy(classifier, HashMap::new, downstream);
    }

    /**
     * For each element, classify it to a key, fetch or create that key's downstream container, and
     * accumulate the element into it.
     */
    public static Collector groupingBy(Function classifier, Supplier mapFactory, Collector downstream) {
        Supplier supplier = downstream.supplier();
        BiConsumer downstreamAccumulator = downstream.accumulator();
        BiConsumer accumulator = (m, t) -> {
            // A null key fails here with NullPointerException and this message and is never
            // stored.
            Object key = Objects.requireNonNull(classifier.apply(t), "element cannot be mapped to a null key");
            Object container = Map$_EL.computeIfAbsent((Map) m, key, k -> supplier.get());
            downstreamAccumulator.accept(container, t);
        };
        BinaryOperator merger = mapMerger(downstream.combiner());

        Supplier mangledFactory = mapFactory;

        // When the downstream container is already its result, the map is returned unchanged.
        // Otherwise each value is finished in place, turning containers into results, and the
        // collector reports no characteristics.
        if (downstream.characteristics().contains(Collector.Characteristics.IDENTITY_FINISH)) {
            return new CollectorImpl(mangledFactory, accumulator, merger, CH_ID);
        }
        Function downstreamFinisher = downstream.finisher();
        Function function = intermediate -> {
            // Apply the downstream finisher to every group in place
            Map$_EL.replaceAll((Map) intermediate, (k, v) -> downstreamFinisher.apply(v));
            return intermediate;
        };
        return new CollectorImpl(mangledFactory, accumulator, merger, function, CH_NOID);
    }
}
