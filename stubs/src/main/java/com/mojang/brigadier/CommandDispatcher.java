// Stand-in for Mojang's command library: a small command tree that reads a typed line word by word.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {

    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    public void register(LiteralArgumentBuilder<S> command) {
        roots.add(command);
    }

    /** Runs the command that the words of the line name, or says why the line is refused. */
    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        List<ArgumentBuilder<S, ?>> children = roots;
        ArgumentBuilder<S, ?> node = null;
        for (String word : input.trim().split(" +")) {
            ArgumentBuilder<S, ?> next = null;
            // Literals are tried before arguments, so a named subcommand wins over a value.
            for (ArgumentBuilder<S, ?> child : children) {
                if (next == null && child instanceof LiteralArgumentBuilder && child.parse(word, arguments)) next = child;
            }
            for (ArgumentBuilder<S, ?> child : children) {
                if (next == null && child.parse(word, arguments)) next = child;
            }
            if (next == null) {
                throw new CommandSyntaxException((node == null ? "unknown command: " : "unknown word: ") + word);
            }
            node = next;
            children = node.getArguments();
        }
        if (node.getCommand() == null) throw new CommandSyntaxException("incomplete command: " + input.trim());
        return node.getCommand().run(new CommandContext<>(arguments));
    }
}
