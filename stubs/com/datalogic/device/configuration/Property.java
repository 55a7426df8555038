// Stand-in for a Datalogic SDK configuration property (com.datalogic.device.configuration): a plain
// holder of one setting's value.
package com.datalogic.device.configuration;

public class Property<T> {

    private T value;

    public Property(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        this.value = value;
    }
}
