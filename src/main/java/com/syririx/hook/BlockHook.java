package com.syririx.hook;

import java.io.IOException;

import javassist.CannotCompileException;
import javassist.CtBehavior;
import javassist.CtClass;
import javassist.CtConstructor;
import javassist.CtMethod;
import javassist.NotFoundException;

/**
 * Puts a stack-trace print and a conditional early return at the start of matching methods or
 * constructors. The condition is Java source that Javassist compiles inside the method.
 */
public class BlockHook extends AbstractHook {
    private final String condition;

    public BlockHook(MethodDescriptor methodDesc, String condition) {
        super(methodDesc);
        this.condition = condition;
    }

    @Override
    public void hookMethod(CtClass ctClass) throws IOException, CannotCompileException, NotFoundException {
        CtBehavior[] methods;
        if (!methodDesc.isConstruct()) {
            // All declared overloads with this name are hooked. The descriptor's third argument
            // plays no part here.
            methods = ctClass.getDeclaredMethods(methodDesc.getMethodName());
        }else {
            methods  = ctClass.getConstructors();
        }
        for (CtBehavior method : methods) {
            if (method instanceof CtMethod) {
                // Non-void methods exit with null, and void methods with a bare return.
                if (!((CtMethod) method).getReturnType().getSimpleName().endsWith("void")) {
                    method.insertBefore(String.format("com.syririx.Utils.printStackTrace();\n" +
                            "if (%s){\n" +
                            "            return null;\n" +
                            "        }", condition));
                } else {
                    method.insertBefore(String.format("com.syririx.Utils.printStackTrace();\n" +
                            "if (%s){\n" +
                            "            return;\n" +
                            "        }", condition));
                }
            }else {
                // Constructors get a bare return because they have no return value. The code goes
                // after the super() or this() call, before which a constructor may not return.
                ((CtConstructor) method).insertBeforeBody(String.format("com.syririx.Utils.printStackTrace();\n" +
                        "if (%s){\n" +
                        "            return;\n" +
                        "        }", condition));
            }
        }
    }
}
