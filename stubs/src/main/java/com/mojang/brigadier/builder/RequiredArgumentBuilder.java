// Stand-in for Mojang's command library: a node that reads a value of its argument type.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Map;

public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S, RequiredArgumentBuilder<S, T>> {

    private final String name;
    private final ArgumentType<T> type;

    public RequiredArgumentBuilder(String name, ArgumentType<T> type) {
        this.name = name;
        this.type = type;
    }

    @Override
    protected RequiredArgumentBuilder<S, T> getThis() {
        return this;
    }

    @Override
    public boolean parse(String word, Map<String, Object> values) throws CommandSyntaxException {
        // A refused word throws at once, whereas Brigadier records the failure and still tries
        // sibling nodes.
        values.put(name, type.parse(word));
        return true;
    }
}
