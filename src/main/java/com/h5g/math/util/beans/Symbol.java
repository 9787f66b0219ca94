package com.h5g.math.util.beans;

public class Symbol {

    private final int id;
    private final int basicType;
    private final int quantity; // how many of a kind one position counts for
    private final int wildQuantity; // what a wild counts for when this symbol's type is evaluated

    public Symbol(int id, int basicType, int quantity, int wildQuantity) {
        this.id = id;
        this.basicType = basicType;
        this.quantity = quantity;
        this.wildQuantity = wildQuantity;
    }

    public int getId() {
        return id;
    }

    public int getBasicType() {
        return basicType;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getWildQuantity() {
        return wildQuantity;
    }
}
