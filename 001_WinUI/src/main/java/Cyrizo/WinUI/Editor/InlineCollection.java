/*
 * Builds a fresh table from parser node types to inline objects, creating new instances on every
 * call. Several types share a class, but each key still gets its own instance.
 */
package Cyrizo.WinUI.Editor;

import java.util.Hashtable;

/**
 * The inline class for each node type the parser emits, keyed by type or by type and text joined
 * with a space.
 */
public class InlineCollection {
    public static Hashtable<String, Inline> getStandard() {
        Hashtable<String, Inline> standard = new Hashtable<String, Inline>();

        standard.put("expression", new Expression());
        standard.put("equations", new Equations());

        // Numbers, variables, symbols and pi share Symbol, while e and nan have their own classes.
        standard.put("number", new Symbol());
        standard.put("variable", new Symbol());
        standard.put("symbol", new Symbol());
        standard.put("pi", new Symbol());
        standard.put("e", new E());
        standard.put("nan", new NaN());
        standard.put("comment", new Comment());

        standard.put("sum", new Plus());
        standard.put("division", new Division());
        standard.put("derivative", new Derivative());
        standard.put("differenciation", new Differencial());
        standard.put("if", new If());
        standard.put("booleanEqual", new BooleanEqual());
        standard.put("booleanLess", new BooleanLess());
        standard.put("booleanMore", new BooleanMore());
        standard.put("booleanLessEqual", new BooleanLessEqual());
        standard.put("booleanMoreEqual", new BooleanMoreEqual());
        standard.put("booleanAnd", new BooleanAnd());
        standard.put("booleanOr", new BooleanOr());
        // These seven types share TextOperator, which draws the node's own text, so the sign shown
        // comes from the node and not from the key.
        standard.put("equality", new TextOperator());
        standard.put("subtraction", new TextOperator());
        standard.put("product", new TextOperator());
        standard.put("exponent", new TextOperator());
        standard.put("indexing", new TextOperator());
        standard.put("root", new TextOperator());
        standard.put("else", new TextOperator());

        standard.put("parentheses", new Parentheses());
        standard.put("function", new Function());
        // These keys are more specific than plain "function", giving play and pause their own
        // drawing.
        standard.put("function play", new Play());
        standard.put("function pause", new Pause());
        // Prefix operators draw their sign before their operand, as a function draws its name.
        standard.put("negation", new Function());
        standard.put("squareRoot", new Function());
        standard.put("delta", new Function());

        // Hashtable rejects null keys and values, so every entry here needs a constructed
        // instance.
        return standard;
    }
}
