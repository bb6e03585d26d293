package com.syririx;

import com.syririx.hook.AbstractHook;
import com.syririx.hook.BlockHook;
import com.syririx.hook.MethodDescriptor;

import java.io.ByteArrayInputStream;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.IllegalClassFormatException;
import java.lang.instrument.Instrumentation;
import java.security.ProtectionDomain;
import java.util.HashSet;

import javassist.ClassPool;
import javassist.CtClass;

/**
 * Rewrites loaded classes that some registered hook matches. Classes no hook matches keep their
 * original bytes.
 */
public class SyriRixClassFileTransformer implements ClassFileTransformer {
    private HashSet<AbstractHook> hooks = new HashSet<AbstractHook>();
    private Instrumentation inst;

    public SyriRixClassFileTransformer(Instrumentation inst) {
        this.inst = inst;

        //hook wrapper
        MethodDescriptor dom = new MethodDescriptor("com.sun.org.apache.xalan.internal.xsltc.trax.TemplatesImpl", "getStylesheetDOM", "", false);
        MethodDescriptor AccessibleObject_ = new MethodDescriptor("java.lang.reflect.AccessibleObject", "setAccessible0", "", false);

        // With condition "true", every call to getStylesheetDOM returns before its body runs.
        hooks.add(new BlockHook(dom, "true"));

    }


    @Override
    public byte[] transform(ClassLoader loader, String className, Class<?> classBeingRedefined, ProtectionDomain protectionDomain, byte[] classfileBuffer) throws IllegalClassFormatException {
        ClassPool pool = ClassPool.getDefault();
        CtClass ctClass = null;
        try {
            // Parses the incoming bytes rather than looking the class up, so the hook sees the
            // exact bytes being loaded or redefined.
            ctClass = pool.makeClass(new ByteArrayInputStream(classfileBuffer));
            for (AbstractHook hook : hooks) {
                if (hook.isClassMatched(className, loader, inst)) {
                    hook.hookMethod(ctClass);
                    // Only the first matching hook is applied, because HashSet order is not fixed
                    // and the method returns here.
                    return ctClass.toBytecode();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (ctClass != null) {
                // Removes the class from the shared default pool so the pool does not keep every
                // loaded class. A later load of the same name is then parsed fresh.
                ctClass.detach();
            }
        }
        // Null tells the JVM to keep the class unchanged. This is also the result after any
        // exception.
        return null;
    }
}
