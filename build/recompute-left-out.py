#!/usr/bin/env python3
"""Recomputes build/left-out.txt: empty it first, then this runs the compile and moves every file with a compile
error onto the list with the names it misses, until the compile passes. Usage: python3 build/recompute-left-out.py [DIR]"""
import re, subprocess, collections, os, sys
os.chdir(sys.argv[1] if len(sys.argv) > 1 else os.path.dirname(os.path.dirname(os.path.abspath(__file__))))
LO='build/left-out.txt'
def load():
    d={}
    for l in open(LO):
        l=l.rstrip('\n')
        if not l.strip(): continue
        p,_,r=l.partition('#'); d[p.strip()]=r.strip()
    return d
def save(d):
    with open(LO,'w') as f:
        for p in sorted(d): f.write(f'{p}  # {d[p]}\n')
kt=re.compile(r'^\[ERROR\] file://'+re.escape(os.getcwd())+r'/target/src-main/(\S+?):(\d+):\d+ (.*)$')
jv=re.compile(r'^\[ERROR\] '+re.escape(os.getcwd())+r'/target/src-main/(\S+?):\[(\d+),\d+\] (.*)$')
def names(msg, nxt):
    m=re.search(r"Unresolved reference '([^']+)'",msg)
    if m: return m.group(1)
    m=re.search(r'package (\S+) does not exist',msg)
    if m: return m.group(1)
    if 'cannot find symbol' in msg:
        m=re.search(r'symbol:\s+\w+\s+(\S+)',nxt)
        if m: return m.group(1).split('(')[0]
    return None
for it in range(40):
    r=subprocess.run(['mvn','-B','-q','-o','compile'],capture_output=True,text=True)
    out=(r.stdout+r.stderr).split('\n')
    if r.returncode==0: print('compile ok after',it,'rounds'); break
    bad=collections.defaultdict(list); other=collections.defaultdict(list)
    for i,l in enumerate(out):
        m=kt.match(l) or jv.match(l)
        if not m: continue
        f=m.group(1)
        if not f.startswith(('stubs',)) and os.path.exists('src/main/java/'+f):
            n=names(m.group(3),' '.join(out[i+1:i+3]))
            (bad[f] if n else other[f]).append(n or m.group(3)[:80])
        else:
            print('ERROR outside src/main/java:',l)
    if not bad and not other:
        print('\n'.join(out[-40:])); sys.exit(1)
    d=load()
    for f in set(bad)|set(other):
        ns=[x for x in dict.fromkeys(bad[f]) if x][:8]
        reason=('missing '+', '.join(ns)) if ns else ('does not compile: '+other[f][0])
        d[f]=reason
    save(d)
    print('round',it,'left out',len(bad)+len(other),'more; total',len(d))
