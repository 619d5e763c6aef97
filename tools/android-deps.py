#!/usr/bin/env python3
"""Resolve Android (AAR) dependencies the way Gradle would (highest requested
version wins, version constraints honoured) from their POMs, and write the
result into pom.xml between <!-- BEGIN android-deps ...--> and
<!-- END android-deps --> as explicit <dependency> entries (type aar where the
POM's packaging is aar) that exclude all their transitive dependencies, so that
Maven does no mediation of its own.

Input: android-deps.txt, one 'group:artifact:version' per line; a leading '!'
forces that version whatever is asked for; '#' starts a comment.
Missing POMs are fetched with Maven itself (dependency:resolve on a scratch pom).
Dev-time tool: the build itself does not run it."""
import os, re, subprocess, sys, tempfile, xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
M2 = os.path.expanduser(os.environ.get('M2_REPO', '~/.m2/repository'))
NS = '{http://maven.apache.org/POM/4.0.0}'
FORCED = {}
EXCLUDED = set()   # '-group:artifact' lines: left out with everything only they bring

def vkey(v):
    """Orders versions as Gradle/Maven do for the usual cases: 1.1.0-alpha01 < 1.1.0-beta02 < 1.1.0-rc01 < 1.1.0."""
    m = re.match(r'([0-9]+(?:\.[0-9]+)*)(.*)', v)
    nums = [int(x) for x in m.group(1).split('.')] if m else []
    nums += [0] * (6 - len(nums))
    qual = (m.group(2) if m else v).lstrip('.-').lower()
    q = re.match(r'(dev|alpha|beta|rc)(\d*)', qual)
    rank = {'dev': -4, 'alpha': -3, 'beta': -2, 'rc': -1}[q.group(1)] if q else 0
    return (nums, rank, int(q.group(2) or 0) if q else 0, qual if not q else '')

def pom_path(g, a, v):
    return os.path.join(M2, *g.split('.'), a, v, f'{a}-{v}.pom')

def fetch(gavs):
    gavs = [x for x in dict.fromkeys(gavs) if not os.path.exists(pom_path(*x))]
    if not gavs:
        return
    deps = ''.join(f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
                   f'<type>pom</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>'
                   f'</exclusion></exclusions></dependency>' for g, a, v in gavs)
    with tempfile.TemporaryDirectory() as d:
        with open(os.path.join(d, 'pom.xml'), 'w') as f:
            f.write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
                    '<groupId>x</groupId><artifactId>fetch</artifactId><version>1</version><packaging>pom</packaging>'
                    f'<dependencies>{deps}</dependencies></project>')
        r = subprocess.run(['mvn', '-B', '-q', '-f', os.path.join(d, 'pom.xml'), 'dependency:resolve'],
                           capture_output=True, text=True)
    if r.returncode != 0 and len(gavs) > 1:   # one unknown POM fails the whole batch: fetch one by one
        for x in gavs:
            fetch([x])
    missing = [x for x in gavs if not os.path.exists(pom_path(*x))]
    if missing:
        sys.exit('cannot fetch POMs (version not in the repository?): '
                 + ', '.join(':'.join(x) for x in missing) + '\n' + r.stdout[-2000:])

def text(e, tag):
    c = e.find(NS + tag)
    return c.text.strip() if c is not None and c.text else None

def lower_bound(v):
    m = re.fullmatch(r'\[([^,\]]+)(,[^\]]*)?[\])]', v)   # [1.2.0] or [1.2.0,2.0)
    return m.group(1) if m else v

def read_pom(g, a, v):
    """-> (packaging, [(g, a, v) dependencies], [(g, a, v) constraints])"""
    root = ET.parse(pom_path(g, a, v)).getroot()
    props = {'project.version': v, 'version': v, 'project.groupId': g}
    pr = root.find(NS + 'properties')
    for p in (pr if pr is not None else []):
        props[p.tag.replace(NS, '')] = (p.text or '').strip()
    sub = lambda s: re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s) if s else s
    managed, constraints = {}, []
    dm = root.find(NS + 'dependencyManagement/' + NS + 'dependencies')
    for d in (dm if dm is not None else []):
        # Gradle writes its version constraints (e.g. 'all lifecycle modules at one version') here
        if text(d, 'version') and text(d, 'scope') != 'import':
            k = (sub(text(d, 'groupId')), sub(text(d, 'artifactId')))
            managed[k] = lower_bound(sub(text(d, 'version')))
            constraints.append(k + (managed[k],))
    deps = []
    ds = root.find(NS + 'dependencies')
    for d in (ds if ds is not None else []):
        scope = text(d, 'scope') or 'compile'
        if scope not in ('compile', 'runtime') or text(d, 'optional') == 'true':
            continue
        dg, da = sub(text(d, 'groupId')), sub(text(d, 'artifactId'))
        dv = sub(text(d, 'version')) or managed.get((dg, da)) or FORCED.get((dg, da))
        if not dv:
            print(f'warning: {g}:{a}:{v}: no version for {dg}:{da}, skipped', file=sys.stderr)
            continue
        if (dg, da) not in EXCLUDED:
            deps.append((dg, da, lower_bound(dv)))
    return (text(root, 'packaging') or 'jar'), deps, constraints

def main():
    seeds = []
    for line in open(os.path.join(ROOT, 'android-deps.txt')):
        line = line.split('#')[0].strip()
        if line.startswith('-'):
            EXCLUDED.add(tuple(line[1:].split(':')[:2]))
        elif line:
            g, a, v = line.lstrip('!').split(':')
            if line.startswith('!'):
                FORCED[(g, a)] = v
            seeds.append((g, a, v))
    sel = {}
    for _ in range(30):   # walk from the seeds with the current selection until the selection stops changing
        wanted, cons, info, seen, queue = {}, {}, {}, set(), list(seeds)
        while queue:
            for g, a, v in queue:
                wanted.setdefault((g, a), set()).add(v)
            todo = list(dict.fromkeys((g, a, FORCED.get((g, a)) or sel.get((g, a)) or v)
                                      for g, a, v in queue if (g, a) not in seen))
            fetch(todo)
            queue = []
            for g, a, v in todo:
                if (g, a) in seen:
                    continue
                seen.add((g, a))
                info[(g, a)] = (v,) + read_pom(g, a, v)
                queue += info[(g, a)][2]
                for cg, ca, cv in info[(g, a)][3]:
                    cons.setdefault((cg, ca), set()).add(cv)
        new = {k: FORCED.get(k) or max(vs | cons.get(k, set()), key=vkey) for k, vs in wanted.items()}
        if new == sel:
            break
        sel = new
    else:
        sys.exit('selection does not settle')
    out = []
    for (g, a), v in sorted(sel.items()):
        _, packaging, deps, _ = info[(g, a)]
        # Kotlin-multiplatform root module: its code is in <artifact>-android or -jvm; skip the metadata shell
        if any(dg == g and da in (a + '-android', a + '-jvm') for dg, da, _ in deps) or packaging == 'pom':
            continue
        typ = '<type>aar</type>' if packaging == 'aar' else ''
        asked = sorted(wanted[(g, a)] | cons.get((g, a), set()), key=vkey)
        note = f'  <!-- asked: {" ".join(asked)} -->' if len(asked) > 1 else ''
        out.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{typ}'
                   '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>'
                   f'</dependency>{note}')
    path = os.path.join(ROOT, 'pom.xml')
    pom = open(path).read()
    new_pom, n = re.subn(r'(<!-- BEGIN android-deps[^>]*-->\n).*?\n?(\s*<!-- END android-deps -->)',
                         lambda m: m.group(1) + '\n'.join(out) + '\n' + m.group(2).lstrip('\n'), pom, flags=re.S)
    if n != 1:
        sys.exit('markers not found in pom.xml')
    open(path, 'w').write(new_pom)
    print(f'{len(out)} dependencies written to pom.xml', file=sys.stderr)

main()
