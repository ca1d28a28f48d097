#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml: pins every resource that src/main/res defines to the id
that the first commit's R tables give it, so that ids written as numbers in the code keep their value.
Run from the project's root after adding resources: python3 tools/public_ids.py"""
import glob, os, re

JAVA = 'src/main/java'
RES = 'src/main/res'
TABLES = ['com/quasano/peonylespark/google/R*.java', 'uk/co/senab/photoview/R*.java',
          'com/google/android/vending/licensing/R*.java', 'com/nostra13/universalimageloader/R*.java']
VALUE_TAGS = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'array': 'array',
              'string-array': 'array', 'integer-array': 'array', 'style': 'style', 'integer': 'integer',
              'bool': 'bool', 'attr': 'attr', 'drawable': 'drawable'}


def table():
    ids = {}
    for pattern in TABLES:
        for path in glob.glob(os.path.join(JAVA, pattern)):
            m = re.match(r'R\$(\w+)\.java', os.path.basename(path))
            kind = m.group(1) if m else None
            for line in open(path, encoding='utf-8'):
                c = re.search(r'class (\w+)\s*\{', line)
                if c and c.group(1) != 'R':
                    kind = c.group(1)
                d = re.search(r'static (?:final )?int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);', line)
                if d and kind:
                    ids[(kind, d.group(1))] = int(d.group(2), 0)
    return ids


def defined():
    found = set()
    for path in glob.glob(os.path.join(RES, '*', '*')):
        folder = os.path.basename(os.path.dirname(path)).split('-')[0]
        name = os.path.basename(path).split('.')[0]
        if folder != 'values':
            found.add((folder, name))
            continue
        if name == 'public':
            continue
        text = open(path, encoding='utf-8').read()
        for tag, attrs in re.findall(r'<([\w-]+)\s([^>]*?)/?>', text):
            n = re.search(r'\bname="([\w.]+)"', attrs)
            if not n:
                continue
            if tag == 'item':
                t = re.search(r'\btype="(\w+)"', attrs)
                if t:
                    found.add((t.group(1), n.group(1)))
            elif tag in VALUE_TAGS and not (tag == 'attr' and 'declare-styleable' in text and False):
                found.add((VALUE_TAGS[tag], n.group(1).replace('.', '_')))
    return found


def main():
    ids = table()
    lines = ['<?xml version="1.0" encoding="utf-8"?>', '<!-- Written by tools/public_ids.py: ids from the first commit\'s R tables. -->', '<resources>']
    for kind, name in sorted(defined()):
        if (kind, name) in ids:
            lines.append('    <public type="%s" name="%s" id="0x%08x" />' % (kind, name, ids[(kind, name)]))
    lines.append('</resources>')
    open(os.path.join(RES, 'values', 'public.xml'), 'w').write('\n'.join(lines) + '\n')


if __name__ == '__main__':
    main()
