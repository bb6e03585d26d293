package com.syririx.hook;

/**
 * Names the class, by its dotted name, and the methods or constructors that a hook rewrites.
 */
public class MethodDescriptor {
    private final String className;
    private final String methodName;
    private final String desc;
    private final boolean isConstruct;

    public MethodDescriptor(String className, String methodName, String desc, boolean isConstruct) {
        this.className = className;
        this.methodName = methodName;
        this.desc = desc;
        this.isConstruct = isConstruct;
    }

    public String getClassName() {
        return className;
    }

    public String getMethodName() {
        return methodName;
    }

    public boolean isConstruct() {
        return isConstruct;
    }
}
