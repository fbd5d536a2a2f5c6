// Stand-in for ARouter (com.alibaba:arouter-api): finds @Route/@Interceptor classes on the class path, navigates, injects @Autowired fields.
package com.alibaba.android.arouter.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IProvider;

import java.io.File;
import java.io.InputStream;
import java.lang.invoke.MethodType;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

/**
 * Routes are found here by reading class files on the class path at first use; ARouter itself
 * loads route tables that its annotation processor generates at compile time, during init.
 */
public final class ARouter {
    private static final String TAG = "ARouter";
    /** Only classes under this package are scanned for @Route / @Interceptor. */
    private static final String PREFIX = "com/belbevik";
    private static final String[] MARKS = {
            "arouter/facade/annotation/Route;", "arouter/facade/annotation/Interceptor;"};
    private static final ARouter INSTANCE = new ARouter();

    private static Application app;
    private static Map<String, Class<?>> routes;
    private static List<Class<?>> interceptorClasses;
    private static List<IInterceptor> interceptors;
    private static final Map<Class<?>, IProvider> providers = new HashMap<>();

    private ARouter() {
    }

    /** Sets the Application used as default context; providers and interceptors are made anew for it. */
    public static synchronized void init(Application application) {
        // ARouter itself ignores every init after the first successful one, so only this stub lets
        // a later call swap the context.
        app = application;
        providers.clear();
        interceptors = null;
    }

    public static ARouter getInstance() {
        if (app == null) throw new IllegalStateException("ARouter::init(Application) has not been called");
        return INSTANCE;
    }

    /** As ARouter, refuses a path that does not start with "/". */
    public Postcard build(String path) {
        if (path == null || !path.startsWith("/")) throw new IllegalArgumentException("ARouter: the path must start with '/': " + path);
        return new Postcard(path);
    }

    /** Fills the target's @Autowired fields from its intent extras (Activity) or arguments (Fragment). */
    public void inject(Object target) {
        Bundle extras = null;
        if (target instanceof Activity) {
            Intent intent = ((Activity) target).getIntent();
            extras = intent == null ? null : intent.getExtras();
        } else if (target instanceof Fragment) {
            extras = ((Fragment) target).getArguments();
        }
        if (extras == null) return;
        // Fields are set by reflection on each class up to the first android.* superclass; ARouter
        // instead calls helper classes that its annotation processor generates for each class with
        // @Autowired fields.
        for (Class<?> c = target.getClass(); c != null && !c.getName().startsWith("android"); c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                Autowired a = f.getAnnotation(Autowired.class);
                if (a == null) continue;
                String key = a.name().isEmpty() ? f.getName() : a.name();
                Object value = convert(extras.get(key), f.getType());
                if (value == null) continue;
                try {
                    f.setAccessible(true);
                    f.set(target, value);
                } catch (IllegalAccessException e) {
                    Log.w(TAG, "inject " + c.getName() + "." + f.getName() + ": " + e);
                }
            }
        }
    }

    private static Object convert(Object value, Class<?> type) {
        if (value == null) return null;
        Class<?> boxed = MethodType.methodType(type).wrap().returnType();
        if (boxed.isInstance(value)) return value;
        try {
            if (type == String.class) return String.valueOf(value);
            String s = String.valueOf(value).trim();
            if (boxed == Integer.class) return Integer.valueOf(s);
            if (boxed == Long.class) return Long.valueOf(s);
            if (boxed == Boolean.class && value instanceof String) return Boolean.valueOf(s);
        } catch (NumberFormatException ignored) {
        }
        Log.w(TAG, "cannot put " + value.getClass().getName() + " into a " + type.getName() + " field");
        return null;
    }

    /** Called by Postcard: Activity -> started (null), Fragment -> new instance, IProvider -> the singleton. */
    public Object navigation(Context context, Postcard postcard, int requestCode) {
        Class<?> cls = table().get(postcard.getPath());
        if (cls == null) {
            Log.w(TAG, "no route for path " + postcard.getPath());
            return null;
        }
        try {
            if (IProvider.class.isAssignableFrom(cls)) return provider(cls);
            if (Fragment.class.isAssignableFrom(cls)) {
                Fragment fragment = (Fragment) create(cls);
                fragment.setArguments(postcard.getExtras());
                return fragment;
            }
            if (Activity.class.isAssignableFrom(cls)) {
                if (passes(postcard)) start(context == null ? app : context, cls, postcard, requestCode);
                return null;
            }
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "cannot create " + cls.getName(), e);
            return null;
        }
        Log.w(TAG, "route " + postcard.getPath() + " is neither Activity, Fragment nor IProvider");
        return null;
    }

    private static void start(Context context, Class<?> cls, Postcard postcard, int requestCode) {
        Intent intent = new Intent(context, cls).putExtras(postcard.getExtras());
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Runnable go = () -> {
            if (requestCode >= 0 && context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) go.run();
        else new Handler(Looper.getMainLooper()).post(go);
    }

    /** Runs the interceptors in priority order on the calling thread; false when one interrupts. */
    private static boolean passes(Postcard postcard) {
        for (IInterceptor interceptor : interceptors()) {
            boolean[] goOn = {false};
            Throwable[] reason = {null};
            interceptor.process(postcard, new InterceptorCallback() {
                @Override
                public void onContinue(Postcard p) {
                    goOn[0] = true;
                }

                @Override
                public void onInterrupt(Throwable exception) {
                    reason[0] = exception;
                }
            });
            // A callback given after process returns, or never given, counts as an interrupt here;
            // ARouter runs interceptors on a background thread pool and waits for the callback up
            // to a timeout.
            if (!goOn[0]) {
                Log.i(TAG, "navigation to " + postcard.getPath() + " interrupted by "
                        + interceptor.getClass().getName() + ": " + reason[0]);
                return false;
            }
        }
        return true;
    }

    private static synchronized Object provider(Class<?> cls) throws ReflectiveOperationException {
        IProvider provider = providers.get(cls);
        if (provider == null) {
            provider = (IProvider) create(cls);
            provider.init(app);
            providers.put(cls, provider);
        }
        return provider;
    }

    private static synchronized List<IInterceptor> interceptors() {
        // Interceptors are made here on the first Activity navigation; ARouter creates and inits
        // them as part of init.
        if (interceptors == null) {
            table();
            List<IInterceptor> list = new ArrayList<>();
            for (Class<?> c : interceptorClasses) {
                try {
                    IInterceptor interceptor = (IInterceptor) create(c);
                    interceptor.init(app);
                    list.add(interceptor);
                } catch (ReflectiveOperationException e) {
                    Log.e(TAG, "cannot create interceptor " + c.getName(), e);
                }
            }
            interceptors = list;
        }
        return interceptors;
    }

    private static Object create(Class<?> cls) throws ReflectiveOperationException {
        Constructor<?> constructor = cls.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
    }

    /** Path -> class table, built once by scanning the class path (see scan()). */
    private static synchronized Map<String, Class<?>> table() {
        if (routes != null) return routes;
        Map<String, Class<?>> table = new HashMap<>();
        List<Class<?>> found = new ArrayList<>();
        ClassLoader loader = ARouter.class.getClassLoader();
        for (String name : scan(loader)) {
            try {
                Class<?> c = Class.forName(name, false, loader);
                Route route = c.getAnnotation(Route.class);
                if (route != null) {
                    Class<?> old = table.put(route.path(), c);
                    if (old != null && old != c) Log.w(TAG, route.path() + ": " + old.getName() + " replaced by " + name);
                }
                if (c.getAnnotation(Interceptor.class) != null && IInterceptor.class.isAssignableFrom(c)) found.add(c);
            } catch (Throwable e) {
                Log.w(TAG, "skipping " + name + ": " + e);
            }
        }
        found.sort(Comparator.comparingInt(c -> c.getAnnotation(Interceptor.class).priority()));
        interceptorClasses = found;
        routes = table;
        Log.i(TAG, table.size() + " routes, " + found.size() + " interceptors");
        return routes;
    }

    /** Names of classes under PREFIX, in class-path directories and jars, whose bytes name @Route or @Interceptor. */
    private static Set<String> scan(ClassLoader loader) {
        Set<File> roots = new LinkedHashSet<>();
        for (String entry : System.getProperty("java.class.path", "").split(File.pathSeparator)) {
            if (!entry.isEmpty()) roots.add(new File(entry));
        }
        try {
            for (URL url : Collections.list(loader.getResources(PREFIX))) {
                if ("file".equals(url.getProtocol())) {
                    roots.add(new File(url.toURI()).getParentFile().getParentFile());
                } else if ("jar".equals(url.getProtocol())) {
                    String file = url.getFile();
                    roots.add(new File(new URI(file.substring(0, file.indexOf("!/")))));
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "class path resources: " + e);
        }
        Set<String> names = new TreeSet<>();
        for (File root : roots) {
            try {
                if (root.isDirectory()) {
                    Path base = root.toPath();
                    Path dir = base.resolve(PREFIX);
                    if (!Files.isDirectory(dir)) continue;
                    try (Stream<Path> files = Files.walk(dir)) {
                        for (Path p : (Iterable<Path>) files::iterator) {
                            if (p.toString().endsWith(".class") && marked(Files.readAllBytes(p))) {
                                names.add(className(base.relativize(p).toString().replace(File.separatorChar, '/')));
                            }
                        }
                    }
                } else if (root.getName().endsWith(".jar") && root.isFile()) {
                    try (JarFile jar = new JarFile(root)) {
                        for (JarEntry e : Collections.list(jar.entries())) {
                            if (!e.getName().startsWith(PREFIX + "/") || !e.getName().endsWith(".class")) continue;
                            try (InputStream in = jar.getInputStream(e)) {
                                if (marked(in.readAllBytes())) names.add(className(e.getName()));
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Log.w(TAG, "scanning " + root + ": " + e);
            }
        }
        return names;
    }

    private static boolean marked(byte[] classFile) {
        String text = new String(classFile, StandardCharsets.ISO_8859_1);
        for (String mark : MARKS) if (text.contains(mark)) return true;
        return false;
    }

    private static String className(String entry) {
        return entry.substring(0, entry.length() - ".class".length()).replace('/', '.');
    }
}
