package app.scheduler;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * 시간에 대한 Timed 객체입니다.
 * @param <T> 값의 타입
 */
public final class Timed<T> {
    final T value;
    final long time;
    final TimeUnit unit;

    /**
     * Creates a {@code Timed} instance with the given value and time unit.
     *
     * @param value the value to associate with the time
     * @param time the timestamp time value
     * @param unit the time unit of the time value
     *
     * @throws NullPointerException if {@code value} or {@code unit} is {@code null}
     */
    public Timed(T value, long time, TimeUnit unit) {
        // value and unit are never null, so equals and hashCode dereference them without checks.
        // time may be any long, including negative.
        this.value = Objects.requireNonNull(value, "value is null");
        this.time = time;
        this.unit = Objects.requireNonNull(unit, "unit is null");
    }

    /**
     * 현재 객체를 비교하고 같으면 true, 다르면 false를 반환합니다.
     * @param obj 비교할 객체
     * @return true or false
     */
    @Override
    public boolean equals(Object obj) {
        // The units must match exactly: 1 SECONDS and 1000 MILLISECONDS are not equal.
        if (obj instanceof Timed) {
            Timed<?> t = (Timed<?>) obj;
            return value.equals(t.value)
                    && time == t.time
                    && unit.equals(t.unit);
        }
        return false;
    }

    /**
     * 해시 값을 반환합니다.
     * @return 해시 값
     */
    @Override
    public int hashCode() {
        int h = value.hashCode();
        // Moves bits 31 to 62 of time down into the 32 bits kept by the int cast, so the high part
        // of the timestamp still affects the hash.
        h = h * 31 + (int)((time >>> 31) ^ time);
        h = h * 31 + unit.hashCode();
        return h;
    }

    /**
     * Returns the time value converted to the given time unit.
     * @param unit the output time unit, not null
     * @return the value returned by {@link #time()} converted to {@code unit}
     */
    public long time(TimeUnit unit) {
        // TimeUnit.convert truncates and saturates: 1500 ms gives 1 second, and overflow clamps to
        // Long.MIN_VALUE or Long.MAX_VALUE.
        return unit.convert(time, this.unit);
    }

    /**
     * Returns the associated time value.
     * @return the time value in a time unit returned by {@link #unit()}
     */
    public long time() {
        return time;
    }

    /**
     * Returns the time unit associated with the time value.
     * @return the time unit
     */
    public TimeUnit unit() {
        return unit;
    }

    /**
     * Returns the associated value.
     * @return the value that was associated with a time unit
     */
    public T value() {
        return value;
    }

    /**
     * 문자열로 현재 객체를 반환합니다.
     * @return 문자열 값
     */
    @Override
    public String toString() {
        return "Timed[time=" + time + ", unit=" + unit + ", value=" + value + "]";
    }
}
