/*
 * Stand-in for the Gradle plugin arouter-register and for Jetifier's rewrite of arouter-api, which no Maven build has.
 * Usage: ArouterRegister <out classes dir> <dir with arouter-api's classes> <app classes dir>.
 * Copies arouter-api's classes into the out dir with their android.support references pointed at androidx, and
 * fills LogisticsCenter.loadRouterMap() with one register(name) call for each ARouter$$Root$$*, $$Providers$$* and
 * $$Interceptors$$* class found in both dirs, so that ARouter.init needs no dex scan.
 */
package stubs.arouter;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

public final class ArouterRegister {
    private static final String ARouter = "com/alibaba/android/arouter/";
    private static final String CENTER = ARouter + "core/LogisticsCenter.class";
    /**
     * Only these four android.support names are rewritten, unlike Jetifier, which maps every
     * support-library class to its androidx counterpart.
     */
    private static final Map<String, String> JETIFIED = Map.of(
            "android/support/annotation/", "androidx/annotation/",
            "android/support/v4/app/Fragment", "androidx/fragment/app/Fragment",
            "android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat",
            "android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat");

    public static void main(String[] args) throws IOException {
        Path out = Paths.get(args[0]);
        Path lib = Paths.get(args[1]);
        TreeSet<String> routes = new TreeSet<>();
        for (int i = 1; i < args.length; i++) {
            routes.addAll(routeClasses(Paths.get(args[i])));
        }
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                for (Map.Entry<String, String> e : JETIFIED.entrySet()) {
                    if (name.equals(e.getKey()) || e.getKey().endsWith("/") && name.startsWith(e.getKey())) {
                        return e.getValue() + name.substring(e.getKey().length());
                    }
                }
                return name;
            }
        };
        List<Path> classes;
        try (Stream<Path> s = Files.walk(lib.resolve(ARouter))) {
            classes = s.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
        }
        for (Path file : classes) {
            String name = lib.relativize(file).toString().replace('\\', '/');
            ClassWriter writer = new ClassWriter(0);
            ClassVisitor visitor = new ClassRemapper(writer, remapper);
            if (name.equals(CENTER)) {
                visitor = registering(visitor, routes);
            }
            new ClassReader(Files.readAllBytes(file)).accept(visitor, 0);
            Path target = out.resolve(name);
            Files.createDirectories(target.getParent());
            Files.write(target, writer.toByteArray());
        }
        System.out.println("arouter-register: " + classes.size() + " classes, routes " + routes);
    }

    private static List<String> routeClasses(Path dir) throws IOException {
        Path routes = dir.resolve(ARouter + "routes");
        if (!Files.isDirectory(routes)) {
            return List.of();
        }
        try (Stream<Path> s = Files.list(routes)) {
            return s.map(p -> p.getFileName().toString())
                    .filter(n -> n.matches("ARouter\\$\\$(Root|Providers|Interceptors)\\$\\$[^$]+\\.class"))
                    .map(n -> (ARouter + "routes/" + n).replace('/', '.').replaceAll("\\.class$", ""))
                    .collect(Collectors.toList());
        }
    }

    /** Inserts register(name) calls before each return of loadRouterMap(). */
    private static ClassVisitor registering(ClassVisitor next, TreeSet<String> routes) {
        return new ClassVisitor(Opcodes.ASM9, next) {
            @Override
            public MethodVisitor visitMethod(int access, String name, String desc, String sig, String[] exc) {
                MethodVisitor mv = super.visitMethod(access, name, desc, sig, exc);
                if (!name.equals("loadRouterMap")) {
                    return mv;
                }
                return new MethodVisitor(Opcodes.ASM9, mv) {
                    @Override
                    public void visitInsn(int opcode) {
                        if (opcode == Opcodes.RETURN) {
                            for (String route : routes) {
                                super.visitLdcInsn(route);
                                super.visitMethodInsn(Opcodes.INVOKESTATIC, ARouter + "core/LogisticsCenter",
                                        "register", "(Ljava/lang/String;)V", false);
                            }
                        }
                        super.visitInsn(opcode);
                    }

                    @Override
                    public void visitMaxs(int maxStack, int maxLocals) {
                        super.visitMaxs(Math.max(maxStack, 1), maxLocals);
                    }
                };
            }
        };
    }
}
