#!/usr/bin/env python3
"""Rewrites the old android.support class names that a library AAR still references (its POM relies on
Android's Jetifier) to their AndroidX names, in every .class file under the given folder."""
import os, re, struct, sys

MAP = {
    'android/support/design/widget/AppBarLayout': 'com/google/android/material/appbar/AppBarLayout',
    'android/support/design/widget/CoordinatorLayout': 'androidx/coordinatorlayout/widget/CoordinatorLayout',
    'android/support/v4/content/ContextCompat': 'androidx/core/content/ContextCompat',
    'android/support/v4/view/ViewPager': 'androidx/viewpager/widget/ViewPager',
    'android/support/v4/widget/NestedScrollView': 'androidx/core/widget/NestedScrollView',
    'android/support/v7/widget/RecyclerView': 'androidx/recyclerview/widget/RecyclerView',
}
for name in ('NestedScrollingChild', 'NestedScrollingChildHelper', 'NestedScrollingParent',
             'NestedScrollingParentHelper', 'ScrollingView', 'ViewCompat'):
    MAP['android/support/v4/view/' + name] = 'androidx/core/view/' + name
NAMES = re.compile(r'(android/support/annotation/(?=[A-Z])|(?:' + '|'.join(map(re.escape, MAP)) + r')(?=[;$<)]|$))')
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}


def rename(m):
    old = m.group(1)
    return 'androidx/annotation/' if old.endswith('/annotation/') else MAP[old]


def jetify(data):
    count = struct.unpack_from('>H', data, 8)[0]
    out, pos, i = [data[:10]], 10, 1
    while i < count:
        tag = data[pos]
        if tag == 1:
            length = struct.unpack_from('>H', data, pos + 1)[0]
            text = data[pos + 3:pos + 3 + length]
            new = NAMES.sub(rename, text.decode('latin-1')).encode('latin-1')
            out.append(bytes([1]) + struct.pack('>H', len(new)) + new)
            pos += 3 + length
        else:
            out.append(data[pos:pos + 1 + SIZES[tag]])
            pos += 1 + SIZES[tag]
        i += 2 if tag in (5, 6) else 1
    out.append(data[pos:])
    return b''.join(out)


for root, _, files in os.walk(sys.argv[1]):
    for f in files:
        path = os.path.join(root, f)
        if f.endswith('.class'):
            with open(path, 'rb') as fh:
                data = fh.read()
            if b'android/support/' in data:
                new = jetify(data)
                if new != data:
                    with open(path, 'wb') as fh:
                        fh.write(new)
