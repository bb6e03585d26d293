package com.syririx.hook;

import java.io.IOException;
import java.lang.instrument.Instrumentation;

import javassist.CannotCompileException;
import javassist.CtClass;
import javassist.NotFoundException;

/**
 * A hook that rewrites the methods or constructors that its descriptor names.
 */
public abstract class AbstractHook implements Hook {
    protected final MethodDescriptor methodDesc;

    public AbstractHook(MethodDescriptor methodDesc) {
        this.methodDesc = methodDesc;
    }

    /**
     * The class name is the JVM's internal one, with '/'; it is null for hidden classes, which
     * never match.
     */
    public boolean isClassMatched(String className, ClassLoader loader, Instrumentation inst) {
        return className != null && className.replace('/', '.').equals(methodDesc.getClassName());
    }

    public abstract void hookMethod(CtClass ctClass) throws IOException, CannotCompileException, NotFoundException;
}
