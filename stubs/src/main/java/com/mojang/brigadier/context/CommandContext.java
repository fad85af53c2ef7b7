// Stand-in for Mojang's command library: the values read from a typed line.
package com.mojang.brigadier.context;

import java.util.Map;

public class CommandContext<S> {

    private final Map<String, Object> arguments;

    public CommandContext(Map<String, Object> arguments) {
        this.arguments = arguments;
    }

    public <V> V getArgument(String name, Class<V> type) {
        Object value = arguments.get(name);
        if (value == null) throw new IllegalArgumentException("no argument named " + name);
        return type.cast(value);
    }
}
